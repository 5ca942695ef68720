/*
 * Shows the current coordinates and marks the GPS and network providers green or red, enabling the
 * forward button once a location is known. It registers with the shared LocationService in
 * onCreate and unregisters in onDestroy; the service then calls the enable, disable and location
 * methods. gpsFixed and networkFixed are set by enable callbacks and by the first location from
 * each provider, and cleared by disable callbacks and by onResume.
 */
package com.alvavo.passim;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.tracking.BaseActivity;
import app.tracking.LocationCallback;
import app.tracking.LocationService;

public class GPSCheckActivity extends BaseActivity implements LocationCallback {

    private ImageView satelliteImage;
    private ImageView networkImage;

    private boolean networkFixed;
    private boolean gpsFixed;

    /**
     * Clears the coordinates and shows a toast only when neither provider is marked, so losing one
     * provider while the other works stays silent.
     */
    private void showDisabledState() {
        if (!networkFixed && !gpsFixed) {
            ((TextView) findViewById(R.id.coordinatesTextView)).setText("");
            Toast.makeText(GPSCheckActivity.this, getString(R.string.geolocation_disabled), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_gpscheck;
    }

    @Override
    public void onNetworkDisabled() {
        // The flag is cleared before showDisabledState so its check sees the new state; unlike
        // onGpsDisabled, the forward button is left as it is.
        networkFixed = false;

        showDisabledState();
        networkImage.setBackgroundColor(Color.RED);
    }

    @Override
    public void onGpsDisabled() {
        gpsFixed = false;
        // The forward button is disabled only if the network provider is not marked either.
        if (!networkFixed) {
            findViewById(R.id.buttonForward).setEnabled(false);
        }

        showDisabledState();
        satelliteImage.setBackgroundColor(Color.RED);
    }

    @Override
    public void onGpsEnabled() {
        satelliteImage.setBackgroundColor(Color.GREEN);
        gpsFixed = true;
    }

    @Override
    public void onNetworkEnabled() {
        networkFixed = true;
        networkImage.setBackgroundColor(Color.GREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        satelliteImage = findViewById(R.id.satelliteImageView);
        networkImage = findViewById(R.id.networkImageView);

        double latitude = options.getLocationService().getLatitude();
        double longitude = options.getLocationService().getLongitude();

        // -1 in either coordinate is read as no known location.
        if (latitude == -1 || longitude == -1){
            ((TextView) findViewById(R.id.coordinatesTextView)).setText(getResources().getString(R.string.geolocation_disabled));
        } else {
            ((TextView) findViewById(R.id.coordinatesTextView)).setText(String.valueOf(options.getLocationService().getLatitude()) + " " + String.valueOf(options.getLocationService().getLongitude()));
            findViewById(R.id.buttonForward).setEnabled(true);
        }

        // Registered after the initial read, so later changes arrive through the callbacks.
        options.getLocationService().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        options.getLocationService().removeListener(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        ((TextView) findViewById(R.id.coordinatesTextView)).setText(String.valueOf(location.getLatitude()) + " " + String.valueOf(location.getLongitude()) + "\n" + getString(R.string.geolocation_accuracy) + " " + location.getAccuracy());
        // Every location updates the text and enables the button, before the provider check.
        findViewById(R.id.buttonForward).setEnabled(true);

        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            // Once a provider is marked, further locations from it only refresh the text.
            if (gpsFixed) {
                return;
            }

            gpsFixed = true;

            satelliteImage.setBackgroundColor(Color.GREEN);
        } else if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
            if (networkFixed) {
                return;
            }

            networkFixed = true;
            networkImage.setBackgroundColor(Color.GREEN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the location permission request is handled; other codes are ignored.
            case LocationService.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // An empty result array is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    options.getLocationService().onPermissionGranted();
                } else {

                    Toast.makeText(options.getCurrentActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        // onResume runs after onCreate; it disables the button and clears the text only when no
        // location is known. Both markers are reset to red, and the next location callback sets
        // them again.
        super.onResume();

        if (options.getLocationService().getLatitude() == -1 || options.getLocationService().getLongitude() == -1) {
            findViewById(R.id.buttonForward).setEnabled(false);
            ((TextView) findViewById(R.id.coordinatesTextView)).setText("");
        }

        gpsFixed = false;
        networkFixed = false;
        satelliteImage.setBackgroundColor(Color.RED);
        networkImage.setBackgroundColor(Color.RED);
    }
}
