/*
 * Minimal screen that calls the consent-gated analytics helper, applies the full-screen
 * preference, shows the test layout and wires its single button to TestButtonListener. That
 * listener receives this activity.
 */
package com.obletix.test;

import android.os.Bundle;
import android.view.View;

import com.obletix.backremove.R;

import app.base.BaseActivity;
import app.init.FirebaseAnalyticsHelper;
import testing.TestButtonListener;

public class TestActivity extends BaseActivity {
   public TestActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        FirebaseAnalyticsHelper.getAnalyticsIfConsented(activity);
        applyFullScreenPreference();
        setContentView(R.layout.activity_test);

        View buttonTest01 = findViewById(R.id.buttonTest01);
        buttonTest01.setOnClickListener(new TestButtonListener(activity));
    }
}
