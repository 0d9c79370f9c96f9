// Stand-in for the map SDK's tracking mode (not served): while on, the map centres on the location point.
package rg;

import com.skt.Tmap.TMapView;

public class TrackingController {
    private final TMapView mapView;
    private boolean tracking = false;

    public TrackingController(TMapView mapView) {
        this.mapView = mapView;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void startTracking() {
        tracking = true;
        GeoPoint p = mapView.getLocationPoint();
        mapView.setCenter(p.getLongitude(), p.getLatitude());
    }

    public void stopTracking() {
        tracking = false;
    }
}
