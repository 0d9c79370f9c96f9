/*
 * Holds one snapshot of device, app, locale, network and location facts; the constructor copies
 * each of its 24 arguments into the public field of the same name and does nothing else.
 */
package model;

/** The device and app facts the SDK sends; Gson writes the fields by name, unset ones left out. */
public class ClientInfo {
    public String packageName;
    public String appKey;
    public String pushToken;
    public String pushType;
    public String appName;
    public String appVersion;
    public String osIncremental;
    public String osVersion;
    public String deviceModel;
    public String androidId;
    public String screenName;
    public String screenClass;
    public String language;
    /**
     * Boxed Integer rather than int, so an unknown SDK level can stay null and be left out instead
     * of being written as 0.
     */
    public Integer osSdk;
    public String sdkVersion;
    public String country;
    public String timezone;
    public String carrier;
    public String network;
    public String resolution;
    /**
     * Boxed Doubles, so a missing location stays null rather than reading as 0.0, 0.0, which is a
     * real coordinate.
     */
    public Double latitude;
    public Double longitude;
    public String adId;
    public String installTime;

    /**
     * The arguments are positional and mostly Strings, so swapping neighbours such as
     * osIncremental and osVersion still compiles; pass them in field order, and pass null to leave
     * a field unset.
     */
    public ClientInfo(String packageName, String appKey, String pushToken, String pushType, String appName,
                      String appVersion, String osIncremental, String osVersion, String deviceModel, String androidId,
                      String screenName, String screenClass, String language, Integer osSdk, String sdkVersion,
                      String country, String timezone, String carrier, String network, String resolution,
                      Double latitude, Double longitude, String adId, String installTime) {
        this.packageName = packageName;
        this.appKey = appKey;
        this.pushToken = pushToken;
        this.pushType = pushType;
        this.appName = appName;
        this.appVersion = appVersion;
        this.osIncremental = osIncremental;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.androidId = androidId;
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.language = language;
        this.osSdk = osSdk;
        this.sdkVersion = sdkVersion;
        this.country = country;
        this.timezone = timezone;
        this.carrier = carrier;
        this.network = network;
        this.resolution = resolution;
        this.latitude = latitude;
        this.longitude = longitude;
        this.adId = adId;
        this.installTime = installTime;
    }
}
