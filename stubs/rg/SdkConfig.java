// Stand-in for the map SDK's settings and Web Mercator projection (not served). The key fields
// belong to the SDK's licence check: nothing here marks a key as verified except the server's answer.
package rg;

import android.content.Context;

import java.io.Closeable;

public class SdkConfig {
    public static String apiKey;
    public static boolean apiKeyVerified = false;
    // the key check asks the server ServerUrls names (TmapApiClient.authenticate)
    public static boolean useServer = true;
    public static boolean useSandbox = false;
    public static int tileSizeBase = 200;
    public static int maxMemoryEntries = 100;
    public static boolean drawEnabled = true;
    public static boolean trafficEnabled = false;
    public static String tileStyle = "";
    public static Context appContext;

    private static final double MAX_LATITUDE = 85.05112878;
    private static volatile boolean authenticated = false;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isAuthenticated() {
        return authenticated;
    }

    public static void markAuthenticated() {
        authenticated = true;
        apiKeyVerified = true;
    }

    public static void setTileStyle(String style) {
        tileStyle = style;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }

    public static double clampLatitude(double zoom, double latitude) {
        return Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
    }

    public static double clampLongitude(double zoom, double longitude) {
        return Math.max(-180.0, Math.min(180.0, longitude));
    }

    /** The longitude at a tile column. */
    public static double tileXToLatitude(double zoom, double tileX) {
        return tileX / Math.pow(2.0, zoom) * 360.0 - 180.0;
    }

    // Web Mercator: tile coordinates at a zoom, rows counting down from the north.

    public double lonLatToTileX(double zoom, double longitude, double latitude) {
        return (longitude + 180.0) / 360.0 * Math.pow(2.0, zoom);
    }

    public double lonLatToTileY(double zoom, double longitude, double latitude) {
        double lat = Math.toRadians(clampLatitude(zoom, latitude));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * Math.pow(2.0, zoom);
    }

    // The SDK's callers read tileToLongitude as the latitude and tileToLatitude as the longitude
    // (screenToGeoPoint builds GeoPoint(lat, lon) from them in that order, panByPixel likewise).
    public double tileToLongitude(double zoom, double tileX, double tileY) {
        double n = Math.PI - 2.0 * Math.PI * tileY / Math.pow(2.0, zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    public double tileToLatitude(double zoom, double tileX, double tileY) {
        return tileXToLatitude(zoom, tileX);
    }

    public double toTileX(double zoom, double longitude, double latitude) {
        return lonLatToTileX(zoom, longitude, latitude);
    }

    public double toTileY(double zoom, double longitude, double latitude) {
        return lonLatToTileY(zoom, longitude, latitude);
    }

    public double toLongitude(double zoom, double tileX, double tileY) {
        return tileToLatitude(zoom, tileX, tileY);
    }

    public double toLatitude(double zoom, double tileX, double tileY) {
        return tileToLongitude(zoom, tileX, tileY);
    }

    /** World pixel of a coordinate at a zoom, 512 pixels to a tile as the view draws them. */
    public double getPixelX(int zoom, double latitude, double longitude) {
        return lonLatToTileX(zoom, longitude, latitude) * 512.0;
    }

    public double getPixelY(int zoom, double latitude, double longitude) {
        return lonLatToTileY(zoom, longitude, latitude) * 512.0;
    }
}
