// Stand-in for the map SDK's geographic point (not served): latitude and longitude in WGS84.
package rg;

public class GeoPoint {
    private double latitude;
    private double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** x is the longitude, y the latitude. */
    public double getX() {
        return longitude;
    }

    public double getY() {
        return latitude;
    }

    @Override
    public String toString() {
        return "GeoPoint(" + latitude + ", " + longitude + ")";
    }
}
