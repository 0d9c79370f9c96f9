/*
 * Reads the device's last known location on its own thread, trying the network provider and then
 * GPS, and leaves the answer in slot 0 of an array the caller owns and reads after the thread
 * ends.
 */
package device;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

/** Reads the last known location into result[0] (network first, then GPS). */
public class LocationFetcher extends Thread {

    private final Location[] result;
    private final LocationManager locationManager;

    public LocationFetcher(Location[] result, LocationManager locationManager) {
        this.result = result;
        this.locationManager = locationManager;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // A null manager returns without touching result[0], so the slot keeps whatever the caller
        // put there.
        if (locationManager == null) return;
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        result[0] = location;
    }
}
