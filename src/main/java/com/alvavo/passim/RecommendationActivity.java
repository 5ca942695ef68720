/*
 * Shows a static screen whose text view is filled with the recommendations string resource when
 * the screen is created.
 */
package com.alvavo.passim;

import android.os.Bundle;
import android.widget.TextView;

import app.tracking.BaseActivity;

public class RecommendationActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recommendation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView recommendationsTextView = findViewById(R.id.recommendationsTextView);
        recommendationsTextView.setText(getString(R.string.recommendations_content));
    }
}
