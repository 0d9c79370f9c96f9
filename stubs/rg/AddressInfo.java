// Stand-in for the map SDK's reverse-geocoding result (not served): the fields TmapApiClient fills.
package rg;

public class AddressInfo {
    public String fullAddress;
    public String addressType;
    public String cityDo;
    public String guGun;
    public String legalDong;
    public String legalDongCode;
    public String ri;
    public String roadName;
    public String buildingIndex;
    public String buildingName;
    public String mappingDistance;
    public String roadCode;
    public String bunji;
}
