/*
 * Collects a route number, start station and terminal station. Each non-empty edit is saved to the
 * "PassimPrefsFile" preferences as the user types, and the saved values are put back into the
 * fields on resume. onResume also loads the saved worker details into the inherited options
 * object. If any of the six required keys is absent, it opens UserParamsActivity and finishes
 * instead. validateAndSave hands the three fields to options as a RouteQuery, and a "send" extra
 * in the starting intent triggers one options.sendEmail call during onCreate.
 */
package com.alvavo.passim;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.tracking.BaseActivity;
import app.tracking.RouteQuery;

public class PreparationActivity extends BaseActivity {
    private EditText routeEditText;
    private EditText startStationEditText;
    private EditText terminalStationEditText;

    /**
     * Public, and re-fetched from the same preferences file in every watcher callback and in
     * onResume.
     */
    public SharedPreferences prefs;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_preparation;
    }

    /**
     * Returns false with a toast if any of the three fields is empty, without touching options;
     * otherwise it stores the route and returns true. Text is not trimmed, so a field holding only
     * spaces counts as filled.
     */
    public boolean validateAndSave() {
        if (routeEditText.getText().toString().isEmpty() || startStationEditText.getText().toString().isEmpty() ||
            terminalStationEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.strings_should_not_be_empty_message, Toast.LENGTH_SHORT).show();
            return false;
        }

        final String routeNumber = routeEditText.getText().toString();
        final String startStation= startStationEditText.getText().toString();
        final String terminalStation = terminalStationEditText.getText().toString();
        options.setRouteInfo(new RouteQuery(routeNumber, startStation, terminalStation));
        // The terminal station goes into options twice: inside the RouteQuery and as its own
        // value.
        options.setTerminalStation(terminalStation);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeEditText = findViewById(R.id.routeEditText);
        startStationEditText = findViewById(R.id.startStationEditText);
        terminalStationEditText = findViewById(R.id.terminalStationEditText);
        // Each of the three watchers writes the field's current text on every change but skips
        // empty text, so clearing a field keeps its last non-empty value in preferences. Example:
        // typing "12" saves "1", then "12". Deleting both characters saves "1"; the empty text
        // that follows is skipped, so "1" is what onResume restores.
        routeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().isEmpty()){
                    return;
                }

                prefs = getSharedPreferences("PassimPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putString(getString(R.string.route_number_key), s.toString());
                // commit writes synchronously, so each keystroke waits on a disk write.
                editor.commit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        startStationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().isEmpty()){
                    return;
                }

                prefs = getSharedPreferences("PassimPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putString(getString(R.string.start_station_key), s.toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        terminalStationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.toString().isEmpty()){
                    return;
                }

                prefs = getSharedPreferences("PassimPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putString(getString(R.string.terminal_station_key), s.toString());
                editor.commit();
                // Unlike the other two fields, the terminal station is also pushed into options on
                // every non-empty change.
                options.setTerminalStation(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Removing the extra after sending means later reads of this intent no longer find it.
        String send = getIntent().getStringExtra("send");
        if (send != null) {
            options.sendEmail(send, true);
            getIntent().removeExtra("send");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        prefs = getSharedPreferences("PassimPrefsFile", MODE_PRIVATE);

        // All six keys must exist; one missing key sends the user to setup even when the others
        // are set. The server name key is only checked here, not loaded.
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
            options.setSurveyorName(workerName);
            options.setPrimaryEmail(workerEmail);
            options.setSecondaryEmail(bossEmail);
            options.setSurveyorLogin(login);
            options.setPassword(password);
        }

        else {
            // finish does not end this method, so the field restoring below still runs.
            Intent intent = new Intent(PreparationActivity.this, UserParamsActivity.class);
            startActivity(intent);
            finish();
        }

        // setText fires the watchers above, which write the same value back and, for the terminal
        // field, update options too.
        if (prefs.contains(getResources().getString(R.string.route_number_key))) {
            String route = prefs.getString(getResources().getString(R.string.route_number_key), "");
            routeEditText.setText(route);
        }

        if (prefs.contains(getResources().getString(R.string.start_station_key))) {
            String startStation = prefs.getString(getResources().getString(R.string.start_station_key), "");
            startStationEditText.setText(startStation);
        }

        if (prefs.contains(getResources().getString(R.string.terminal_station_key))) {
            String terminalStation = prefs.getString(getResources().getString(R.string.terminal_station_key), "");
            terminalStationEditText.setText(terminalStation);
        }
    }

    /**
     * Each setText fires its watcher, so the swapped values are saved, except an empty one, which
     * its watcher skips. Example: start "A" with an empty terminal leaves start empty while its
     * preference still holds "A", and saves "A" as the terminal station.
     */
    public void onSwapStationsClick(View view) {
        String startStation = startStationEditText.getText().toString();
        String terminalStation = terminalStationEditText.getText().toString();

        startStationEditText.setText(terminalStation);
        terminalStationEditText.setText(startStation);
    }
}
