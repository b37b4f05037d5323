/*
 * Splash screen: onCreate applies the full-screen preference, hides the action bar and shows the
 * splash layout. The first onStart of each instance fetches remote config and starts
 * SignatureCheckTask on a new thread. Every onStart then initializes the ad banner when the stored
 * "dataconsent" is 1 and RemoveAdsHelper still shows ads.
 */
package com.obletix.backremove.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.init.FirebaseAnalyticsHelper;
import app.init.RemoteConfigHelper;
import app.billing.RemoveAdsHelper;
import ads.AppodealHelper;

import com.obletix.backremove.R;

import listeners.SignatureCheckTask;

public class SplashActivity extends BaseActivity {

    public static final int DEFAULT_ID = 0;
    public SplashActivity activityRef;
    public boolean destroyed = false;

    /**
     * Reset in onCreate so each new instance runs the remote-config fetch and the signature check
     * once.
     */
    public boolean firstStart = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = this;
        destroyed = false;
        firstStart = true;
        FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);

        applyFullScreenPreference();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.splashscreen);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
            RemoteConfigHelper.fetchRemoteConfig(activityRef);

            Thread thread = new Thread(new SignatureCheckTask(this));
            thread.start();
        }

        // Checked on every start, not only the first, so the banner init repeats each time the
        // screen comes back to the foreground.
        boolean consentGiven = PreferenceManager.getDefaultSharedPreferences(activityRef).getInt("dataconsent", 0) == 1;
        if (consentGiven && RemoveAdsHelper.shouldShowAds(activityRef)) {
            AppodealHelper.initBanner(activityRef);
        }
    }

    @Override
    public final void onDestroy() {
        Log.i("SplashActivity", "onDestroy()");
        destroyed = true;
        super.onDestroy();
    }

}
