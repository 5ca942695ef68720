/*
 * Collects static helpers that let Robolectric tests act as a user would: clicking views, typing
 * text, pressing dialog buttons, and reading preferences, dialog text and the started-activity
 * queue. Helpers that trigger work drain the main looper afterwards, so posted callbacks have run
 * before the test asserts.
 */
package com.alvavo.passim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.alvavo.passim.core.AppOptions;

import org.robolectric.shadows.ShadowDialog;

/** Helpers that act on the app as its user would. */
final class TestApp {

    private TestApp() {
    }

    static AppOptions app() {
        return AppOptions.getInstance();
    }

    static SharedPreferences prefs() {
        // Reads the preferences file by its literal name, which must match the one the app writes,
        // or tests see empty preferences.
        return app().getSharedPreferences("PassimPrefsFile", Context.MODE_PRIVATE);
    }

    /** Stores the six settings keys, as a saved settings screen leaves them. */
    static void saveSettings(String server, String login, String password) {
        // commit writes synchronously, so the values are visible to an activity built right after.
        prefs().edit()
                .putString(app().getString(R.string.worker_name_key), "Ann")
                .putString(app().getString(R.string.worker_email_key), "ann@example.com")
                .putString(app().getString(R.string.boss_email_key), "boss@example.com")
                .putString(app().getString(R.string.login), login)
                .putString(app().getString(R.string.password), password)
                .putString(app().getString(R.string.server_name), server)
                .commit();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Text is set directly rather than through key events; the login and password assertions
     * elsewhere rely on the fields' filters applying to it.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses a button of the dialog shown last. */
    static void answer(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The class name of the activity started last by any screen or by the application. */
    static String nextStarted() {
        // The queue is consumed: each call pops one intent, and null means nothing is left.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
