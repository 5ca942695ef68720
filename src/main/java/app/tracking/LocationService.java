/*
 * Tracks the device position from both the network and GPS providers and passes each fix and each
 * provider change on to registered LocationCallback listeners. The constructor builds one
 * LocationListener that stores the latest coordinates and fans events out. If fine-location
 * permission is already held, the constructor subscribes at once; otherwise it asks the current
 * activity for the permission, and onPermissionGranted must be called once it is granted to start
 * updates. Listeners are called in the order they were added, and onDestroy unsubscribes.
 */
package app.tracking;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.alvavo.passim.core.AppOptions;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service implements GpsStatus.Listener {

  protected LocationManager locationManager;
  /**
   * The class is built directly with this context, which serves both the system service lookup and
   * the permission check.
   */
  private final Context context;
  boolean active = false;
  boolean fixed = false;
  boolean connected = false;
  private AppOptions options;
  /**
   * Both stay at -1 until the first fix arrives.
   */
  private double latitude = -1;
  private double longitude = -1;
  private LocationListener locationListener;
  private List<LocationCallback> listeners;
  private GpsStatus gpsStatus;
  /**
   * Request code sent with the permission request, so the result that arrives in the current
   * activity can be matched to it.
   */
  public final static int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

  public LocationService(Context context) {
    this.context = context;
    options = AppOptions.getInstance();
    listeners = new ArrayList<>();
    locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

    // The same listener is registered with both providers, so fixes from each arrive here
    // interleaved, and the later one overwrites latitude and longitude.
    locationListener = new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        notifyListeners(location);
      }

      @Override
      public void onProviderDisabled(String provider) {
        // Providers other than GPS and network are ignored.
        for (int i = 0; i < listeners.size(); i++) {
          if (provider.equals(LocationManager.GPS_PROVIDER)) {
            listeners.get(i).onGpsDisabled();
          } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            listeners.get(i).onNetworkDisabled();
          }
        }
      }

      @Override
      public void onProviderEnabled(String provider) {
        for (int i = 0; i < listeners.size(); i++) {
          if (provider.equals(LocationManager.GPS_PROVIDER)) {
            listeners.get(i).onGpsEnabled();
          } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            listeners.get(i).onNetworkEnabled();
          }
        }
      }

      @Override
      public void onStatusChanged(String provider, int status, Bundle extras) {
        // OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE are reported to listeners as disabled, and
        // AVAILABLE as enabled.
        if (status != LocationProvider.AVAILABLE) {
          for (int i = 0; i < listeners.size(); i++) {
            if (provider.equals(LocationManager.GPS_PROVIDER)) {
              listeners.get(i).onGpsDisabled();
            } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
              listeners.get(i).onNetworkDisabled();
            }
          }
        } else {
          for (int i = 0; i < listeners.size(); i++) {
            if (provider.equals(LocationManager.GPS_PROVIDER)) {
              listeners.get(i).onGpsEnabled();
            } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
              listeners.get(i).onNetworkEnabled();
            }
          }
        }
      }
    };

    // Without the permission no updates are requested here, so nothing is delivered until
    // onPermissionGranted runs.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
        // Ask the user for the permission; the result arrives in the current activity.
        ActivityCompat.requestPermissions(options.getCurrentActivity(),
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
            MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
    } else {
      // Permission has already been granted
      locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, locationListener);
      // A minimum interval of 3000 ms and a minimum distance of 0 m mean updates come at most
      // about every three seconds, whether or not the device moves.
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener);
    }
  }

  public void addListener(LocationCallback listener) {
    this.listeners.add(listener);
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  /**
   * Each listener receives the same Location object, in registration order.
   */
  public void notifyListeners(Location location) {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onLocationChanged(location);
    }
  }

  @Override
  public IBinder onBind(Intent arg0) {
    // Returning null means the service cannot be bound; it is used as a plain object built with a
    // Context.
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // One call removes the single listener from both providers.
    locationManager.removeUpdates(locationListener);
  }

  public void onGpsStatusChanged(int event){
    // Passing the previous GpsStatus lets LocationManager refill that object instead of creating a
    // new one.
    gpsStatus = locationManager.getGpsStatus(gpsStatus);
  }

  public void removeListener(LocationCallback listener) {
    // Removes one matching entry; a listener added twice stays registered once.
    this.listeners.remove(listener);
  }




  /**
   * Called after the user grants ACCESS_FINE_LOCATION in answer to the constructor's request. If
   * the permission is still missing, requestLocationUpdates throws SecurityException, which is
   * caught here and shown as a toast.
   */
  public void onPermissionGranted() {
    try {
      locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, locationListener);
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener);
      Toast.makeText(options.getCurrentActivity(), "Perm granted" , Toast.LENGTH_SHORT).show();
    } catch (SecurityException e) {
      Toast.makeText(options.getCurrentActivity(), "exception" , Toast.LENGTH_SHORT).show();

    }
  }
}
