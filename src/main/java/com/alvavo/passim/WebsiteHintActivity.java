/*
 * Shows a website hint; tapping the text opens the site in a browser. The close button records
 * whether the hint should appear again, then finishes. UserParamsActivity reads that same flag
 * when it starts.
 */
package com.alvavo.passim;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import browser.BrowserLauncher;
import text.TextUtil;
import app.tracking.BaseActivity;

public class WebsiteHintActivity extends BaseActivity {

    private void saveHintPreferenceAndClose(){

        // An unticked box leaves the flag untouched. Only the close button calls this method, so
        // the hint can still appear next time.
        boolean doNotShowAgain = ((CheckBox) findViewById(R.id.dont_show_checkbox)).isChecked();
        if (doNotShowAgain) {
            SharedPreferences prefs = getSharedPreferences("PassimPrefsFile", MODE_PRIVATE);
            final String hintPrefName = "SHOW_WEBSITE_HINT_PREF_NAME";
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putBoolean(hintPrefName, false).apply();
        }

        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_website_hint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Spanned htmlText = TextUtil.getFormattedText(this, R.string.website_hint_no_update, R.string.website_hint_address);

        TextView textView = findViewById(R.id.textHint);
        textView.setText(htmlText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserLauncher.open(WebsiteHintActivity.this, "https://vendor.example/");
            }
        });

        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveHintPreferenceAndClose();
            }
        });
    }


}
