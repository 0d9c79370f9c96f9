// Stand-in for the map SDK's POI record (not served): the fields TmapApiClient fills from a search, and the marker icon.
package rg;

import android.graphics.Bitmap;

public class PoiInfo {
    public String id;
    public String name;
    public String telNo;
    public String frontLat;
    public String frontLon;
    public String noorLat;
    public String noorLon;
    public String upperAddrName;
    public String middleAddrName;
    public String lowerAddrName;
    public String detailAddrName;
    public String firstNo;
    public String secondNo;
    public String upperBizName;
    public String middleBizName;
    public String lowerBizName;
    public String rpFlag;
    public String parkFlag;
    public String detailInfoFlag;
    public String desc;
    /** Distance from the search centre in kilometres, as the server sends it. */
    public String radius;
    public String mlClass;
    public String roadName;
    public String firstBuildNo;
    public String secondBuildNo;
    public String merchantFlag;
    public Bitmap icon;

    public String getName() {
        return name;
    }

    /** Where the marker stands: the entrance point. */
    public GeoPoint getPoint() {
        return new GeoPoint(parse(frontLat), parse(frontLon));
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0.0;
        }
    }
}
