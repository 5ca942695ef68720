/*
 * Walks a survey trip through Robolectric: preparing the route, stepping through the
 * recommendation, date-time and GPS screens, and counting passengers at stops. Location fixes and
 * provider state are injected through the shadow location manager, with the clock advanced before
 * each fix. Each test then checks enabled buttons, marker colors, toasts, the values held on the
 * application object and the UTF-16 CSV file written to app storage.
 */
package com.alvavo.passim;

import static com.alvavo.passim.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import app.tracking.RouteQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TripTest {

    /**
     * Saved settings supply the surveyor login that the CSV file name and records use.
     */
    @Before
    public void setUp() {
        saveSettings("http://127.0.0.1:1/", "ann", "secret");
    }

    /** Sends a fix as a receiver would: later than the one before by more than the 3000 ms asked for. */
    static void locate(String provider, double latitude, double longitude) {
        // The clock moves first so that the fix's wall time and elapsed time, read below, carry
        // the advanced time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3001));
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // An accuracy of 5 is what the GPS screen later shows after its accuracy label, as 5.0.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling the main looper delivers the fix to listeners before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void provider(String name, boolean enabled) {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(name, enabled);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int marker(Activity activity, int id) {
        // Markers are plain color backgrounds, so their ARGB value tells which state is shown.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Pops the next started intent, checks that it targets the expected screen, and builds that
     * screen from the same intent so its extras carry over.
     */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void preparationStoresTypedTripRestoresItAndSwapsStations() {
        PreparationActivity activity = Robolectric.buildActivity(PreparationActivity.class).setup().get();
        type(activity, R.id.routeEditText, "42");
        type(activity, R.id.startStationEditText, "North");
        type(activity, R.id.terminalStationEditText, "South");
        // Swapping exchanges the station fields; a screen built afterwards restores the typed
        // trip, showing the swap was stored and not just displayed.
        click(activity, R.id.swapStationsButton);

        activity = Robolectric.buildActivity(PreparationActivity.class).setup().get();
        assertEquals("42", text(activity, R.id.routeEditText));
        assertEquals("South", text(activity, R.id.startStationEditText));
        assertEquals("North", text(activity, R.id.terminalStationEditText));
        // The surveyor login comes from the saved settings, not from this screen.
        assertEquals("ann", app().getSurveyorLogin());
    }

    @Test
    public void forwardAndBackFollowTheScreenOrderAndGpsCheckCreatesTheCsvFile() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreparationActivity preparation = Robolectric.buildActivity(PreparationActivity.class).setup().get();
        type(preparation, R.id.routeEditText, "42");
        type(preparation, R.id.startStationEditText, "North");
        // Forward with the terminal station blank is refused by a toast and starts nothing.
        click(preparation, R.id.buttonForward);
        assertEquals(preparation.getString(R.string.strings_should_not_be_empty_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        type(preparation, R.id.terminalStationEditText, "South");
        click(preparation, R.id.buttonForward);
        // A valid forward stores the route and terminal station on the application object.
        assertEquals("42", app().getRouteInfo().getNumber());
        assertEquals("South", app().getTerminalStation());

        ActivityController<RecommendationActivity> recommendation = Robolectric.buildActivity(
                RecommendationActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        assertEquals(app().getString(R.string.recommendations_content), text(recommendation.get(), R.id.recommendationsTextView));
        click(recommendation.get(), R.id.buttonForward);
        DateTimeCheckActivity dateTime = open(DateTimeCheckActivity.class);
        // Back finishes the date-time screen; pausing and resuming the recommendation screen
        // mirrors returning to it before moving forward again.
        click(dateTime, R.id.buttonBack);
        assertTrue(dateTime.isFinishing());
        recommendation.pause().resume();
        click(recommendation.get(), R.id.buttonForward);
        dateTime = open(DateTimeCheckActivity.class);
        // The shown text includes today's date in the device's locale format.
        assertTrue(text(dateTime, R.id.dateTimeTextView).contains(
                android.text.format.DateFormat.getDateFormat(dateTime).format(new java.util.Date())));
        click(dateTime, R.id.buttonForward);
        GPSCheckActivity gps = open(GPSCheckActivity.class);
        // A GPS fix lets forward proceed; by the time the counting screen opens, the CSV file
        // exists and is read below.
        locate(LocationManager.GPS_PROVIDER, 55.75, 37.62);
        click(gps, R.id.buttonForward);
        open(WorkerActivity.class);

        // The file is read as UTF-16, and its name begins with the login followed by an
        // underscore.
        String csv = new String(Files.readAllBytes(new File(app().getFilesDir(), app().getLastFileName()).toPath()),
                StandardCharsets.UTF_16);
        assertTrue(app().getLastFileName().startsWith("ann_"));
        assertTrue(csv.startsWith("Date\tTime\tSurveyor's login"));
    }

    @Test
    public void gpsCheckAsksPermissionThenShowsLocationAndProviderState() {
        GPSCheckActivity activity = Robolectric.buildActivity(GPSCheckActivity.class).setup().get();
        // Without permission, the screen requests fine location at once and keeps forward
        // disabled.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.findViewById(R.id.buttonForward).isEnabled());

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result callback is invoked directly after granting, so the screen reacts as if the
        // user had allowed the request.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        locate(LocationManager.NETWORK_PROVIDER, 55.75, 37.62);
        // Coordinates show as latitude, a space and longitude, then the accuracy label and 5.0 on
        // the next line.
        assertTrue(text(activity, R.id.coordinatesTextView).startsWith("55.75 37.62\n" + activity.getString(R.string.geolocation_accuracy) + " 5.0"));
        assertTrue(activity.findViewById(R.id.buttonForward).isEnabled());
        // A network fix turns only the network marker green while the satellite marker stays red.
        assertEquals(0xff00ff00, marker(activity, R.id.networkImageView));
        assertEquals(Color.RED, marker(activity, R.id.satelliteImageView));

        locate(LocationManager.GPS_PROVIDER, 55.75, 37.62);
        assertEquals(0xff00ff00, marker(activity, R.id.satelliteImageView));
        // Turning GPS off reddens its marker but keeps the last coordinates and leaves forward
        // enabled.
        provider(LocationManager.GPS_PROVIDER, false);
        assertEquals(Color.RED, marker(activity, R.id.satelliteImageView));
        assertTrue(text(activity, R.id.coordinatesTextView).startsWith("55.75 37.62"));
        assertTrue(activity.findViewById(R.id.buttonForward).isEnabled());

        // With GPS already off, enabling then disabling network leaves no provider on; the
        // coordinates are then cleared and the disabled toast appears.
        provider(LocationManager.NETWORK_PROVIDER, true);
        provider(LocationManager.NETWORK_PROVIDER, false);
        assertEquals(Color.RED, marker(activity, R.id.networkImageView));
        assertEquals(activity.getString(R.string.geolocation_disabled), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.coordinatesTextView));

        // After the location service is destroyed, the new fix does not change it, so the latitude
        // stays at the earlier 55.75.
        app().getLocationService().onDestroy();
        provider(LocationManager.NETWORK_PROVIDER, true);
        locate(LocationManager.NETWORK_PROVIDER, 10, 20);
        assertEquals(55.75, app().getLocationService().getLatitude(), 0);
    }

    @Test
    public void countingSavesOneRecordWithTheCoordinatesOfTheStop() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(PreparationActivity.class).setup();
        // The trip is set directly on the application instead of through the forward flow.
        app().setRouteInfo(new RouteQuery("42", "North", "South"));
        app().setTerminalStation("South");
        assertTrue(app().createCsvFile());
        WorkerActivity activity = Robolectric.buildActivity(WorkerActivity.class).setup().get();
        // The stopped button stays disabled until a location fix arrives.
        assertFalse(activity.findViewById(R.id.routeTaxiStoppedButton).isEnabled());

        locate(LocationManager.GPS_PROVIDER, 55.75, 37.62);
        assertEquals(Color.GREEN, marker(activity, R.id.satelliteImageView));
        // Two presses on in-plus and one on in-minus give 1; out-minus pressed at 0 leaves the out
        // count at 0.
        click(activity, R.id.passengersInPlusButton);
        click(activity, R.id.passengersInPlusButton);
        click(activity, R.id.passengersInMinusButton);
        click(activity, R.id.passengersOutMinusButton);
        assertEquals("1", text(activity, R.id.passengersInTextView));
        assertEquals("0", text(activity, R.id.passengersOutTextView));
        // Save stays disabled until the stopped button is pressed.
        assertFalse(activity.findViewById(R.id.saveButton).isEnabled());

        click(activity, R.id.routeTaxiStoppedButton);
        assertTrue(activity.findViewById(R.id.saveButton).isEnabled());
        // A later fix at other coordinates does not enter the record, which keeps the coordinates
        // captured when stopped was pressed.
        locate(LocationManager.GPS_PROVIDER, 10, 20);
        click(activity, R.id.saveButton);
        // Saving resets the counters to 0.
        assertEquals("0", text(activity, R.id.passengersInTextView));

        String[] lines = new String(Files.readAllBytes(new File(app().getFilesDir(), app().getLastFileName()).toPath()),
                StandardCharsets.UTF_16).split("\r\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].endsWith("\tLongitude"));
        String[] record = lines[1].split("\t");
        // A record has ten tab-separated fields: date and time, then login, name, terminal
        // station, route, in, out, latitude and longitude.
        assertEquals(10, record.length);
        assertTrue(record[0].matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("ann|Ann|South|42|1|0|55.75|37.62",
                String.join("|", java.util.Arrays.copyOfRange(record, 2, 10)));
    }

    @Test
    public void countingCancelClearsAndBackAsksBeforeQuitting() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WorkerActivity activity = Robolectric.buildActivity(WorkerActivity.class).setup().get();
        click(activity, R.id.passengersOutPlusButton);
        assertTrue(activity.findViewById(R.id.cancelButton).isEnabled());
        // Cancel clears the counts and then stays disabled while there is nothing to clear.
        click(activity, R.id.cancelButton);
        assertEquals("0", text(activity, R.id.passengersOutTextView));
        assertFalse(activity.findViewById(R.id.cancelButton).isEnabled());

        locate(LocationManager.GPS_PROVIDER, 55.75, 37.62);
        click(activity, R.id.routeTaxiStoppedButton);
        // Cancel after GPS goes off also disables stopped; re-enabling the provider alone does not
        // restore it, only a fresh fix does.
        provider(LocationManager.GPS_PROVIDER, false);
        click(activity, R.id.cancelButton);
        assertFalse(activity.findViewById(R.id.routeTaxiStoppedButton).isEnabled());
        provider(LocationManager.GPS_PROVIDER, true);
        assertFalse(activity.findViewById(R.id.routeTaxiStoppedButton).isEnabled());
        locate(LocationManager.GPS_PROVIDER, 55.75, 37.62);
        assertTrue(activity.findViewById(R.id.routeTaxiStoppedButton).isEnabled());

        // Back asks for confirmation first; the activity finishes only after the positive answer.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensFileManagerSettingsAboutAndPrivacyPolicy() {
        PreparationActivity activity = Robolectric.buildActivity(PreparationActivity.class).setup().get();
        // Each menu item starts its screen or a view intent, read from the queue right after the
        // click.
        shadowOf(activity).clickMenuItem(R.id.action_file_selection);
        assertEquals(FileSelectionActivity.class.getName(), nextStarted());
        shadowOf(activity).clickMenuItem(R.id.action_user_params);
        assertEquals(UserParamsActivity.class.getName(), nextStarted());
        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy);
        assertEquals("https://vendor.example/privacy-policy/", shadowOf(app()).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(activity.getString(R.string.about_title), ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The About dialog's negative button opens the website through a view intent.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://vendor.example/", shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
