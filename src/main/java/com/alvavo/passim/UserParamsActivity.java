/*
 * Setup form for the worker's name, own and supervisor email, login, password and server address,
 * plus a privacy policy checkbox. onCreate opens the website hint unless it was turned off. It
 * then fills the fields from "PassimPrefsFile" when all six keys are saved, or seeds a default
 * server, login and password otherwise. onSaveParams checks the fields, copies them into the
 * inherited options object and persists them with saveWorkerPreferences. It then shows a
 * geolocation prompt, and accepting it opens PreparationActivity, which requires this same key set
 * before it stays open.
 */
package com.alvavo.passim;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import browser.BrowserLauncher;
import dialog.DialogUtil;
import text.TextUtil;
import app.tracking.BaseActivity;
import app.tracking.FileUploader;

public class UserParamsActivity extends BaseActivity {

    private void showEmailValidationError() {
        Toast.makeText(this, getResources().getString(R.string.email_validation_failed_message), Toast.LENGTH_SHORT).show();
    }

    private void showFillAllFieldsError() {
        Toast.makeText(this, getResources().getString(R.string.fill_all_fields_message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Null or empty input fails before the pattern is tried, and the pattern must match the whole
     * text, so "name" with no at sign fails.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * prefs is set in onCreate, so this must not run before it. A new FileUploader is built from
     * the saved server name, so a changed server takes effect right away.
     */
    private void saveWorkerPreferences() {
        // All six values are read from options, so the caller must set options first, as
        // onSaveParams does.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getResources().getString(R.string.worker_name_key), options.getSurveyorName());
        editor.putString(getResources().getString(R.string.worker_email_key), options.getPrimaryEmail());
        editor.putString(getResources().getString(R.string.boss_email_key), options.getSecondaryEmail());
        editor.putString(getResources().getString(R.string.login), options.getSurveyorLogin());
        editor.putString(getResources().getString(R.string.password), options.getPassword());
        editor.putString(getResources().getString(R.string.server_name), options.getServerName());
        editor.commit();

        options.serverClient = new FileUploader(options.getServerName());
    }


    private EditText workerNameEditText;
    private EditText workerEmailEditText;
    private EditText workerLoginEditText;
    private EditText workerPasswordEditText;
    private EditText bossEmailEditText;
    private EditText serverAddressEditText;

    private CheckBox privacyPolicyCheckbox;
    private TextView privacyPolicyLink;

    /**
     * Assigned once in onCreate from the same file PreparationActivity uses.
     */
    public SharedPreferences prefs;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_params;
    }

    /**
     * Closes without saving; options and preferences keep whatever they held before.
     */
    public void onCancelClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("PassimPrefsFile", MODE_PRIVATE);
        // Same key string that WebsiteHintActivity sets to false. An absent key reads as true, so
        // the hint shows on each creation until the user opts out there.
        final String hintPrefName = "SHOW_WEBSITE_HINT_PREF_NAME";

        boolean showHint = prefs.getBoolean(hintPrefName, true);

        // The hint is started before the views below are looked up and opens on top of this
        // screen.
        if (showHint) {
            Intent intent = new Intent(UserParamsActivity.this, WebsiteHintActivity.class);
            this.startActivity(intent);
        }

        workerNameEditText = findViewById(R.id.workerNameEditText);
        workerEmailEditText = findViewById(R.id.workerEmailEditText);
        workerLoginEditText = findViewById(R.id.workerLoginEditText);
        workerPasswordEditText = findViewById(R.id.workerPasswordEditText);
        bossEmailEditText = findViewById(R.id.bossEmailEditText);
        serverAddressEditText = findViewById(R.id.serverAddressEditText);

        privacyPolicyCheckbox = findViewById(R.id.privacyPolicyCheckbox);

        privacyPolicyLink = findViewById(R.id.privacyPolicyLink);
        privacyPolicyLink.setText(TextUtil.getText(this, R.string.privacy_policy_link));
        privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserLauncher.open(UserParamsActivity.this, "https://vendor.example/privacy-policy/");
            }
        });

        // Only a complete set of six keys is loaded. With any key missing, the else branch runs
        // and overwrites server, login and password with defaults, leaving other saved values in
        // place.
        if (prefs.contains(getResources().getString(R.string.worker_name_key)) &&
                prefs.contains(getResources().getString(R.string.worker_email_key)) &&
                prefs.contains(getResources().getString(R.string.boss_email_key)) &&
                prefs.contains(getResources().getString(R.string.password)) &&
                prefs.contains(getResources().getString(R.string.login)) &&
                prefs.contains(getResources().getString(R.string.server_name))) {
            String workerName = prefs.getString(getResources().getString(R.string.worker_name_key), "");
            String workerEmail = prefs.getString(getResources().getString(R.string.worker_email_key), "");
            String bossEmail = prefs.getString(getResources().getString(R.string.boss_email_key), "");
            String login = prefs.getString(getResources().getString(R.string.login), "");
            String password = prefs.getString(getResources().getString(R.string.password), "");
            String serverName = prefs.getString(getResources().getString(R.string.server_name), "");

            workerNameEditText.setText(workerName);
            workerEmailEditText.setText(workerEmail);
            workerLoginEditText.setText(login);
            workerPasswordEditText.setText(password);
            bossEmailEditText.setText(bossEmail);


            // Accept letters and digits only.
            InputFilter filter = new InputFilter() {
                // source from start to end is the incoming text, and the returned text replaces
                // it, so returning an empty string rejects the whole input.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // An editable builder is trimmed in place, walking from the end so that a
                    // deletion at i never shifts indices not yet visited. Example: "a-b" with
                    // start 0 and end 3 keeps 'b', deletes '-' and keeps 'a', leaving "ab".
                    if (source instanceof SpannableStringBuilder) {
                        SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
                        for (int i = end - 1; i >= start; i--) {
                            char currentChar = source.charAt(i);
                            if (!Character.isLetterOrDigit(currentChar)) {
                                sourceAsSpannableBuilder.delete(i, i+1);
                            }
                        }
                        return source;
                    } else {
                        // Other sources are copied into a new string of letters and digits only,
                        // so "x.y1" becomes "xy1".
                        StringBuilder filteredStringBuilder = new StringBuilder();
                        for (int i = start; i < end; i++) {
                            char currentChar = source.charAt(i);
                            if (Character.isLetterOrDigit(currentChar)) {
                                filteredStringBuilder.append(currentChar);
                            }
                        }
                        return filteredStringBuilder.toString();
                    }
                }
            };


            // In this branch only, each of the two fields gets this filter as its sole filter,
            // replacing any filters set on it before.
            workerLoginEditText.setFilters(new InputFilter[] { filter });
            workerPasswordEditText.setFilters(new InputFilter[] { filter });
            serverAddressEditText.setText(serverName);
        }
        else {
            // Initialize the server name with the default value so it is never empty.
            SharedPreferences.Editor editor = prefs.edit();
            // One editor batches the three defaults and a single commit writes them. Name and
            // emails are not written, so PreparationActivity keeps sending the user back here
            // until the form is saved.
            editor.putString(getString(R.string.server_name), getString(R.string.default_server_name));
            serverAddressEditText.setText(getString(R.string.default_server_name));

            // Save login and password by default.
            String login = getResources().getString(R.string.default_login);
            String password = getResources().getString(R.string.default_password);
            editor.putString(getResources().getString(R.string.login), login);
            editor.putString(getResources().getString(R.string.password), password);
            workerLoginEditText.setText(login);
            workerPasswordEditText.setText(password);
            editor.commit();
        }
    }

    /**
     * The checks run in order and only the first failure is reported: any empty field, then an
     * invalid address in either email field, then the unticked policy box. Nothing is stored
     * unless all three pass.
     */
    public void onSaveParams(View view) {
        String workerName = workerNameEditText.getText().toString();
        String workerEmail = workerEmailEditText.getText().toString();
        String bossEmail = bossEmailEditText.getText().toString();
        String login = workerLoginEditText.getText().toString();
        String password = workerPasswordEditText.getText().toString();
        String serverName = serverAddressEditText.getText().toString();
        boolean privacyPolicyAccepted = privacyPolicyCheckbox.isChecked();

        // Lengths are not trimmed, so a field holding only spaces passes this check.
        if (workerName.length() == 0 || workerEmail.length() == 0 || bossEmail.length() == 0 ||
            login.length() == 0 || password.length() == 0 || serverName.length() == 0) {
            showFillAllFieldsError();
        }
        else if (!isValidEmail(workerEmail) || !isValidEmail(bossEmail)) {
            showEmailValidationError();
        }
        else if(!privacyPolicyAccepted){
            DialogUtil.showAlert(this, R.string.privacy_policy_alert);

        }else {
            // options is filled before saveWorkerPreferences because that method reads its values
            // from options.
            options.setSurveyorName(workerName);
            options.setPrimaryEmail(workerEmail);
            options.setSecondaryEmail(bossEmail);
            options.setSurveyorLogin(login);
            options.setPassword(password);
            options.setServerName(serverName);

            saveWorkerPreferences();
            // The toast shows after the synchronous commit in saveWorkerPreferences has finished.
            Toast.makeText(this, getString(R.string.saving_user_params), Toast.LENGTH_SHORT).show();

            // Only acceptance is handled here. It starts PreparationActivity without finishing
            // this screen, so this screen remains beneath it.
            DialogUtil.showConfirm(this, R.string.geolocation_hint, R.string.geolocation_hint_accept,R.string.geolocation_hint_decline,
                    new DialogUtil.AcceptListener() {
                        @Override
                        public void onAccept() {
                            Intent intent = new Intent(UserParamsActivity.this, PreparationActivity.class);
                            startActivity(intent);
                        }
                    });

        }
    }

}
