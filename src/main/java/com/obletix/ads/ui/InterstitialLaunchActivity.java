/*
 * Starts loading the ad in onCreate and publishes the helper as InterstitialAdHelper.instance. It
 * then polls on the main looper through PollRunnable until the ad is ready or the tries run out.
 */
package com.obletix.ads.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialAdHelper;
import ads.InterstitialInitTask;
import ads.InterstitialShowTask;

/**
 * Requests a full-screen ad, waits up to POLL_COUNT * POLL_MS for it to load, shows it (or not)
 * and finishes, so the screen below resumes and starts IntentUtil.pendingIntent.
 */
public class InterstitialLaunchActivity extends AppCompatActivity {
    /**
     * Twenty polls of 250 ms cap the wait at about 5 seconds.
     */
    public static final int POLL_COUNT = 20;
    public static final long POLL_MS = 250L;

    public InterstitialAdHelper helper;
    public int polls;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new InterstitialAdHelper(this);
        InterstitialAdHelper.instance = helper;
        new InterstitialInitTask(helper).run();
        handler.postDelayed(new PollRunnable(this), POLL_MS);
    }

    @Override
    public void onDestroy() {
        // Drops pending polls so none touches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static final class PollRunnable implements Runnable {
        public final InterstitialLaunchActivity activity;

        public PollRunnable(InterstitialLaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // The counter advances only on a miss; after the 20th miss the show task runs whether
            // or not the ad loaded, and then the screen finishes.
            if (activity.helper.isAdLoaded() || ++activity.polls >= POLL_COUNT) {
                new InterstitialShowTask(activity, activity.helper).run();
                activity.finish();
            } else {
                activity.handler.postDelayed(this, POLL_MS);
            }
        }
    }
}
