/*
 * Events LocationService passes to listeners: new fixes and changes in GPS or network provider
 * availability.
 */
package app.tracking;

import android.location.Location;

public interface LocationCallback {
    void onLocationChanged(Location location);
    void onGpsDisabled();
    void onGpsEnabled();
    void onNetworkDisabled();
    void onNetworkEnabled();
}
