package com.alvavo.passim;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import app.tracking.BaseActivity;

import java.util.Date;

/**
 * Shows the device's date and time so the surveyor can check them before the records are dated.
 */
public class DateTimeCheckActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_date_time_check;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so coming back to the screen refreshes it; one Date keeps the
        // shown date and time consistent.
        Date now = new Date();
        ((TextView) findViewById(R.id.dateTimeTextView)).setText(
                DateFormat.getDateFormat(this).format(now) + " " + DateFormat.getTimeFormat(this).format(now));
    }
}
