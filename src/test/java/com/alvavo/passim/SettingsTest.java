/*
 * Drives the settings and website-hint screens through Robolectric using the TestApp helpers. It
 * then checks what reached the shared preferences, which toast or dialog appeared, and which
 * activity was started next. Preferences and the hint's don't-show choice persist across
 * activities built within one test, so later steps see earlier saves.
 */
package com.alvavo.passim;

import static com.alvavo.passim.TestApp.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Builds a fresh settings screen and fills the name, both emails and the privacy box; only the
     * worker email and the box vary, so each test can aim at one validation case.
     */
    private UserParamsActivity fill(String workerEmail, boolean privacy) {
        UserParamsActivity activity = Robolectric.buildActivity(UserParamsActivity.class).setup().get();
        type(activity, R.id.workerNameEditText, "Ann");
        type(activity, R.id.workerEmailEditText, workerEmail);
        type(activity, R.id.bossEmailEditText, "boss@example.com");
        ((CheckBox) activity.findViewById(R.id.privacyPolicyCheckbox)).setChecked(privacy);
        return activity;
    }

    @Test
    public void firstOpenShowsHintAndDefaultsThenSaveOpensPreparation() {
        UserParamsActivity activity = fill("ann@example.com", true);
        // With the hint not yet dismissed for good, opening settings starts the hint screen.
        assertEquals(WebsiteHintActivity.class.getName(), nextStarted());
        // With nothing saved, the server, login and password fields start from string resources.
        assertEquals(activity.getString(R.string.default_server_name), text(activity, R.id.serverAddressEditText));
        assertEquals(activity.getString(R.string.default_login), text(activity, R.id.workerLoginEditText));
        assertEquals(activity.getString(R.string.default_password), text(activity, R.id.workerPasswordEditText));

        type(activity, R.id.serverAddressEditText, "http://127.0.0.1:1/");
        click(activity, R.id.saveParamsButton);
        assertEquals("ann@example.com", prefs().getString(activity.getString(R.string.worker_email_key), null));
        assertEquals("Ann", prefs().getString(activity.getString(R.string.worker_name_key), null));
        // Saving also updates the server client's base URL in memory, not only the preferences.
        assertEquals("http://127.0.0.1:1/", prefs().getString(activity.getString(R.string.server_name), null));
        assertEquals("http://127.0.0.1:1/", app().serverClient.baseUrl);

        // Accepting the dialog shown after saving opens the preparation screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PreparationActivity.class.getName(), nextStarted());
    }

    @Test
    public void saveRefusesEmptyFieldsBadEmailsAndUncheckedPrivacy() {
        // Each refused save shows its own message and leaves the name unsaved; the steps correct
        // one field at a time so that each message appears alone.
        UserParamsActivity activity = fill("", true);
        click(activity, R.id.saveParamsButton);
        assertEquals(activity.getString(R.string.fill_all_fields_message), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains(activity.getString(R.string.worker_name_key)));

        type(activity, R.id.workerEmailEditText, "ann.example.com");
        click(activity, R.id.saveParamsButton);
        assertEquals(activity.getString(R.string.email_validation_failed_message), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.workerEmailEditText, "ann@example.com");
        ((CheckBox) activity.findViewById(R.id.privacyPolicyCheckbox)).setChecked(false);
        click(activity, R.id.saveParamsButton);
        // The privacy refusal comes as a dialog, not a toast.
        assertEquals(activity.getString(R.string.privacy_policy_alert), dialogMessage());
        assertFalse(prefs().contains(activity.getString(R.string.worker_name_key)));
    }

    @Test
    public void cancelClosesAndSavedLoginKeepsLettersAndDigits() {
        saveSettings("http://127.0.0.1:1/", "ann", "secret");
        UserParamsActivity activity = Robolectric.buildActivity(UserParamsActivity.class).setup().get();
        assertEquals("ann", text(activity, R.id.workerLoginEditText));
        // The login field keeps only letters and digits, and the password field drops the at sign,
        // so the typed text and the text read back differ.
        type(activity, R.id.workerLoginEditText, "a-n n!2");
        type(activity, R.id.workerPasswordEditText, "p@ss");
        assertEquals("ann2", text(activity, R.id.workerLoginEditText));
        assertEquals("pss", text(activity, R.id.workerPasswordEditText));

        click(activity, R.id.cancelParamsButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hintStopsShowingOnlyWhenDontShowIsCheckedAndItsTextOpensTheSite() {
        WebsiteHintActivity hint = Robolectric.buildActivity(WebsiteHintActivity.class).setup().get();
        // The hint text includes the site address, and clicking it fires a view intent.
        assertTrue(text(hint, R.id.textHint).contains(hint.getString(R.string.website_hint_address)));
        click(hint, R.id.textHint);
        Intent browser = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://vendor.example/", browser.getDataString());

        click(hint, R.id.buttonClose);
        assertTrue(hint.isFinishing());
        // After a plain close the hint shows again; after ticking don't-show, nothing is started.
        Robolectric.buildActivity(UserParamsActivity.class).setup();
        assertEquals(WebsiteHintActivity.class.getName(), nextStarted());

        hint = Robolectric.buildActivity(WebsiteHintActivity.class).setup().get();
        ((CheckBox) hint.findViewById(R.id.dont_show_checkbox)).setChecked(true);
        click(hint, R.id.buttonClose);
        Robolectric.buildActivity(UserParamsActivity.class).setup();
        assertNull(nextStarted());
    }
}
