/*
 * Robolectric tests that drive the route-finishing and file-manager screens against a local stub
 * upload server, checking that CSV files reach the server, move into the uploaded-files directory
 * and are followed by an email chooser. setUp starts the server on a free port with login "ann"
 * and password "secret". Each test then calls settings so that the app's FileUploader points at
 * that server before any screen is built. Uploads finish outside the test thread, so waitFor keeps
 * idling the main looper until the expected file, dialog or started activity appears.
 */
package com.alvavo.passim;

import static com.alvavo.passim.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;

import app.tracking.FileUploader;
import app.tracking.RouteQuery;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * Fresh directory per test into which the stub server writes each received file under its own
     * name.
     */
    @Rule
    public TemporaryFolder received = new TemporaryFolder();

    private HttpServer server;
    private String address;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port; the socket is closed before the server binds that
        // port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // These credentials must match what settings saves, so passing "secret" uploads while
        // "wrong" gets a 401.
        server = UploadServer.start(port, received.getRoot(), "ann", "secret");
        address = "http://127.0.0.1:" + port + "/";
        // Granted before any activity is built in the test.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Settings as the settings screen saves them, with the new FileUploader it builds. */
    private void settings(String server, String password) {
        saveSettings(server, "ann", password);
        app().serverClient = new FileUploader(server);
        // Builds the preparation screen with the new settings, then clears its started activities
        // so that waitForStart only sees activities the scenario itself starts.
        Robolectric.buildActivity(PreparationActivity.class).setup();
        shadowOf(app()).clearNextStartedActivities();
    }

    /**
     * Polls up to 1000 times with 20 ms sleeps (about 20 s), idling the main looper so posted
     * results run; the final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sets route 42 from North to South, writes its CSV, presses finish on the worker screen and
     * confirms the dialog, which starts the upload.
     */
    private WorkerActivity finishRoute() {
        app().setRouteInfo(new RouteQuery("42", "North", "South"));
        assertTrue(app().createCsvFile());
        WorkerActivity worker = Robolectric.buildActivity(WorkerActivity.class).setup().get();
        click(worker, R.id.finishRouteButton);
        answer(DialogInterface.BUTTON_POSITIVE);
        return worker;
    }

    private static File uploadedDir() {
        return app().getDir(app().getString(R.string.uploaded_files_dir), Context.MODE_PRIVATE);
    }

    /**
     * Peeks until an activity start is queued, then takes it off the queue.
     */
    private static Intent waitForStart() throws InterruptedException {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Unwraps the chooser's inner send intent and checks both recipients.
     */
    private static Intent email(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"ann@example.com", "boss@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        return send;
    }

    @Test
    public void finishRouteUploadsTheFileMovesItAndSendsTheEmail() throws Exception {
        settings(address, "secret");
        finishRoute();
        String name = app().getLastFileName();
        // A successful upload leads back to the preparation screen, with the uploaded file's name
        // in the "send" extra.
        Intent preparation = waitForStart();
        assertEquals(PreparationActivity.class.getName(), preparation.getComponent().getClassName());
        assertEquals(name, preparation.getStringExtra("send"));

        File stored = new File(received.getRoot(), name);
        // The stored CSV is decoded as UTF-16 and must begin with the "Date" column header.
        assertTrue(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_16).startsWith("Date\t"));
        // The local copy moves from the files directory into the uploaded directory.
        assertTrue(new File(uploadedDir(), name).exists());
        assertFalse(new File(app().getFilesDir(), name).exists());

        // Starting the preparation screen with that intent opens the email chooser.
        Robolectric.buildActivity(PreparationActivity.class, preparation).setup();
        Intent send = email(shadowOf(app()).getNextStartedActivity());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("42"));
        assertEquals(app().getString(R.string.email_body, name, address), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedUploadsShowTheServerOrConnectionErrorWithDetails() throws Exception {
        settings(address, "wrong");
        finishRoute();
        // The wrong password gives a 401, which shows the server-failure message rather than the
        // no-internet one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && dialogMessage().equals(app().getString(R.string.file_sending_server_fail_message)));
        // The negative button swaps the message for the status code and response body.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(dialogMessage().startsWith("statusCode=401\n\nresponseBody=unauthorized"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PreparationActivity.class.getName(), nextStarted());
        assertFalse(new File(received.getRoot(), app().getLastFileName()).exists());

        // With the server stopped, the same flow shows the no-internet message instead.
        server.stop(0);
        finishRoute();
        waitFor(() -> dialogMessage().equals(app().getString(R.string.no_internet)));
    }

    private static void select(ListView list, int position) {
        // Builds the row view for the position and clicks it, as a tap on that row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void fileManagerListsUploadsAndDeletesFiles() throws Exception {
        settings(address, "secret");
        Files.write(new File(app().getFilesDir(), "ann_1.csv").toPath(), "one".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(uploadedDir(), "ann_0.csv").toPath(), "zero".getBytes(StandardCharsets.UTF_8));
        FileSelectionActivity activity = Robolectric.buildActivity(FileSelectionActivity.class).setup().get();
        ListView generated = activity.findViewById(R.id.generatedFilesListView);
        ListView uploaded = activity.findViewById(R.id.uploadedFilesListView);
        assertEquals("ann_1.csv", generated.getItemAtPosition(0));
        assertEquals(1, generated.getCount());
        assertEquals("ann_0.csv", uploaded.getItemAtPosition(0));

        TabHost tabs = activity.findViewById(R.id.tabHost);
        // Switches to the uploaded tab and back before anything is selected.
        tabs.setCurrentTab(1);
        tabs.setCurrentTab(0);
        click(activity, R.id.uploadFileButton);
        // With nothing selected, the upload button sends nothing.
        assertEquals(0, received.getRoot().list().length);

        select(generated, 0);
        click(activity, R.id.uploadFileButton);
        waitFor(() -> new File(uploadedDir(), "ann_1.csv").exists());
        assertEquals("one", new String(Files.readAllBytes(new File(received.getRoot(), "ann_1.csv").toPath()), StandardCharsets.UTF_8));
        // After the upload, the file leaves the generated list and joins the uploaded one, which
        // now holds 2 entries.
        assertEquals(0, generated.getCount());
        assertEquals(2, uploaded.getCount());
        assertTrue(email(shadowOf(app()).getNextStartedActivity()).getStringExtra(Intent.EXTRA_SUBJECT).contains("<OLD_FILE>"));

        tabs.setCurrentTab(1);
        select(uploaded, 0);
        click(activity, R.id.deleteFileButton);
        // Delete first asks for confirmation; the file stays until the positive answer.
        assertTrue(new File(uploadedDir(), "ann_0.csv").exists());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(uploadedDir(), "ann_0.csv").exists());
        assertEquals(1, uploaded.getCount());
        assertEquals("ann_1.csv", uploaded.getItemAtPosition(0));
    }
}
