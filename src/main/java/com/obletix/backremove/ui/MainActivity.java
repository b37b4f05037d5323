/*
 * Main screen of the app: it builds the menu and two action buttons, then on each resume runs a
 * startup sequence of a consent check, at most one of its two banners, and applying a pending pro
 * unlock. Views come up either straight from onCreate, when AppConfig is already loaded, or after
 * a background config load. Until then the initialized flag holds back the onStart purchase
 * re-check and the onResume sequence. The purchase re-check runs once per initViews call under a
 * lock that onBillingChecked frees. Picked images return through onActivityResult and are cropped
 * on a worker thread via cropUri, while cameraFile survives recreation through the saved instance
 * state.
 */
package com.obletix.backremove.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import app.base.ActivityAction;
import app.base.BaseActivity;
import app.base.DismissOnClickListener;
import app.base.DismissOnClickListenerAlt;
import app.base.MessageBanner;
import app.base.NoOpAction;
import app.base.NotificationHelper;
import app.base.ShowViewRunnable;
import app.billing.RemoveAdsHelper;
import app.consent.ConsentRegions;
import app.init.FirebaseAnalyticsHelper;
import app.init.RemoteConfigHelper;
import app.util.NotificationBarDismisser;
import app.util.NotificationPermissionGranter;
import app.util.ShareHelper;
import app.util.StoragePermissionDialogs;

import com.obletix.backremove.R;

import compat.app.NotificationPermissionChecker;
import permission.StoragePermissionChecker;
import compat.pm.VersionCodeHelper;

import config.AppConfig;

import java.io.File;

import listeners.DialogClickListener;
import listeners.LoadFileTask;
import listeners.MainCropTask;
import listeners.MainMenuCallback;
import listeners.MenuClickListener;
import listeners.ProPurchaseCallback;
import listeners.ShareClickListener;

import util.NetworkUtils;

import app.common.PermissionHelper;

public class MainActivity extends BaseActivity {
    /**
     * Set to this at the start of onCreate; helpers and worker-thread callbacks use it as the
     * context, so nothing that reads it may run before onCreate.
     */
    public MainActivity activityRef;
    public ImageView titleImage;

    /**
     * Saved under "CameraFile" in onSaveInstanceState and rebuilt in onRestoreInstanceState, so
     * the path outlives activity recreation.
     */
    public File cameraFile;

    public LinearLayout removeAdsButton;

    /**
     * False until the views exist; onStart and onResume skip their work while it is false, and the
     * config loader thread sets it after initViews.
     */
    public boolean initialized = false;
    /**
     * Armed by initViews and cleared by checkAdRemovalPurchase before it does anything else, so
     * the purchase re-check runs at most once per initViews call.
     */
    public boolean pendingAdCheck = false;
    /**
     * Becomes true only when ConsentRegions started a consent flow; consentWasGiven is then false,
     * the value the next resume compares against the stored "dataconsent".
     */
    public boolean consentChecked;
    public boolean consentWasGiven;

    /**
     * Must run on the UI thread and before checkAdRemovalPurchase and handleStartupFlow, because
     * it creates the views they touch and resets the flags they read.
     */
    public final void initViews() {
        setContentView(R.layout.activity_main);
        consentChecked = false;
        consentWasGiven = true;
        pendingAdCheck = true;

        titleImage = findViewById(R.id.imageTitle);

        ImageView hambBtn = findViewById(R.id.imageMenu);
        hambBtn.setOnClickListener(new MenuClickListener(MainActivity.this, hambBtn));

        View button1 = findViewById(R.id.linearCreateNews);
        button1.setOnClickListener(new DialogClickListener(MainActivity.this));

        removeAdsButton = findViewById(R.id.linearRemoveAds);
        removeAdsButton.setOnClickListener(new ShareClickListener(MainActivity.this));

        // Ads already removed: hide the remove-ads button and show the pro title, the same view
        // state disableAds sets when a pending pro unlock is consumed.
        if (!RemoveAdsHelper.shouldShowAds(activityRef)) {
            removeAdsButton.setVisibility(View.GONE);
            titleImage.setImageResource(R.drawable.title_brr_pro);
        }

        initBannerHelper();
    }

    /**
     * Called by onResume on every return once initialized, and once by the config loader thread.
     * Step 1 can end the sequence early by starting a consent flow or restarting the activity;
     * otherwise step 2 picks a banner, and step 3 runs in every case.
     */
    public final void handleStartupFlow() {
        boolean conditionHandled = false;

        // 1) Consent bookkeeping
        if (consentChecked) {
            // Trace: the first pass starts consent, so consentWasGiven is false; on return a
            // stored "dataconsent" of 1 differs and the activity restarts, while 0 matches and the
            // flow falls through to step 2.
            boolean consentIsGiven =
                    PreferenceManager.getDefaultSharedPreferences(activityRef).getInt("dataconsent", 0) == 1;

            if (consentWasGiven != consentIsGiven) {
                restartActivity();
                conditionHandled = true;
            }
        } else {
            // When this returns false, consentChecked stays false, so every later call asks again.
            boolean shouldCheckConsent = ConsentRegions.startConsentIfNeeded(activityRef);

            consentChecked = shouldCheckConsent;
            if (shouldCheckConsent) {
                consentWasGiven = false;
                conditionHandled = true;
            }
        }

        // 2) Update notification flow (only if Step 1 did not already handle a condition)
        if (!conditionHandled) {
            NotificationHelper.showUpdateNotification(activityRef);

            // Try to show "in-app notifications" banner for Android 13+
            boolean handled = showEnableInAppNotificationsBannerIfNeeded(activityRef);

            if (!handled) {
                // Otherwise check remote version notification
                checkRemoteVersionNotification(activityRef);
            }
        }

        // 3) Pro status handling (always run)
        if (consumePendingProUnlocked()) {
            // Runs even when step 1 restarted the activity or started consent; the flag is cleared
            // either way, so the change is applied once.
            disableAds();
        }
    }

    /**
     * Returns true only when it has scheduled the notification-permission banner, which makes
     * handleStartupFlow skip the remote version check. Each gate below returns false and lets that
     * check run: below Android 13 (API 33), with the "inAppUpdNotif" preference off, with the
     * permission already granted, or once "updateNotificationBarShown" is true, a flag this method
     * only reads.
     */
    private boolean showEnableInAppNotificationsBannerIfNeeded(MainActivity activity) {
        if (Build.VERSION.SDK_INT < 33) {
            return false;
        }

        // Respect existing preference
        boolean isEnabled =
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("inAppUpdNotif", true);
        if (!isEnabled) {
            return false;
        }

        // Already granted? the notifications are being shown anyway.
        boolean hasPermission =
                new NotificationPermissionChecker(activity).isGranted();
        if (hasPermission) {
            return false;
        }

        // Banner already shown before
        boolean shown =
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("updateNotificationBarShown", false);
        if (shown) {
            return false;
        }

        // Show banner
        View anchor = activity.findViewById(R.id.barAlert);
        // categoryText runs the permission grant and dismissText runs the bar dismisser, each
        // wrapped together with the banner in a dismiss listener.
        MessageBanner msg = new MessageBanner(
                activity,
                anchor,
                activity.getString(R.string.no),
                activity.getString(R.string.yes),
                activity.getString(R.string.enableUpdateNotification)
        );

        msg.categoryText.setOnClickListener(new DismissOnClickListener(msg, new NotificationPermissionGranter(activity)));
        msg.dismissText.setOnClickListener(new DismissOnClickListenerAlt(msg, new NotificationBarDismisser(activity)));
        // Shown 1000 ms later through the anchor view's message queue, on the UI thread.
        anchor.postDelayed(new ShowViewRunnable(msg), 1000);

        return true;
    }

    /**
     * Shows a banner announcing a newer app version from remote config, at most once per version.
     * It stops early when NotificationHelper reports notifications enabled, when offline, or when
     * "inAppUpdNotif" is off. Example: installed 40, remote 42, stored "updNotifVersion" 41; since
     * 42 > 40 and 42 > 41, 42 is stored and the banner shown, and on the next resume 42 <= 42
     * returns.
     */
    private void checkRemoteVersionNotification(MainActivity activity) {
        if (NotificationHelper.areNotificationsEnabled(activity)) {
            return;
        }

        boolean isOnline = NetworkUtils.isNetworkAvailable(activity);
        if (!isOnline) {
            return;
        }

        // Local preference check
        boolean isEnabled =
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("inAppUpdNotif", true);
        if (!isEnabled) {
            return;
        }

        // Current app version
        long versionCode = 0L;
        try {
            String packageName = activity.getPackageName();
            PackageManager pm = activity.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // API 28 and above read the long version code; older releases fall back to the int
            // versionCode. If the package lookup fails, versionCode stays 0, so any positive
            // remote code counts as newer.
            versionCode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    ? VersionCodeHelper.getLongVersionCode(info)
                    : info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Remote latest version
        long latestVersion = RemoteConfigHelper.getNotifyUpdateCode(activity);
        Log.i("NotificationHelper", "latestVersion: " + latestVersion);

        // No newer version available
        if (latestVersion <= versionCode) {
            return;
        }

        // Already notified about this version
        if (latestVersion <= getLongPref(activity, "updNotifVersion", 0L)) {
            return;
        }

        // Written and committed before the banner is built, so this version is not announced again
        // even if the banner is never seen.
        setLongPref(activity, "updNotifVersion", latestVersion);

        String notifyText = RemoteConfigHelper.getNotifyTitle(activity);

        View anchor = activity.findViewById(R.id.barAlert);
        // Null button labels, unlike the permission banner; categoryText runs ActivityAction and
        // dismissText gets a NoOpAction.
        MessageBanner msg = new MessageBanner(activity, anchor, null, null, notifyText);
        msg.categoryText.setOnClickListener(new DismissOnClickListener(msg, new ActivityAction(activity)));
        msg.dismissText.setOnClickListener(new DismissOnClickListenerAlt(msg, new NoOpAction()));
        anchor.postDelayed(new ShowViewRunnable(msg), 1000);
    }

    private long getLongPref(Activity activity, String key, long defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        return pref.getLong(key, defaultValue);
    }

    private void setLongPref(Activity activity, String key, long value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        // commit() writes synchronously on the calling thread, so the stored version is on disk
        // before this returns.
        editor.commit();
    }

    /**
     * One-shot read of the static PermissionHelper.proUnlocked flag: it returns the value and
     * clears it, so a set flag yields true exactly once across all callers.
     */
    private boolean consumePendingProUnlocked() {
        boolean proUnlocked = PermissionHelper.proUnlocked;
        if (proUnlocked) {
            PermissionHelper.proUnlocked = false;
        }
        return proUnlocked;
    }

    /**
     * resetBanner comes from the base activity; the button and title changes match the pro branch
     * of initViews.
     */
    private void disableAds() {
        resetBanner();
        removeAdsButton.setVisibility(View.GONE);
        titleImage.setImageResource(R.drawable.title_brr_pro);
    }

    /**
     * Relaunches with the same intent after finishing this instance, so onCreate and initViews run
     * again with the new consent state.
     */
    private void restartActivity() {
        Log.i("MainActivity", "eu restartActivity");
        final Intent intent = activityRef.getIntent();
        activityRef.finish();
        activityRef.startActivity(intent);
    }

    /**
     * Gated by pendingAdCheck, it fetches remote config and re-checks billing. With ads hidden it
     * restores purchases with false and MainMenuCallback. With ads shown it restores with true and
     * ProPurchaseCallback, but only when "iapRemoveAds" holds a value above 0. Either restore
     * needs acquireLock() to succeed, and onBillingChecked frees the lock. If the lock is held,
     * the check is dropped for this instance, because pendingAdCheck is already cleared.
     */
    public final void checkAdRemovalPurchase() {
        if (pendingAdCheck) {
            pendingAdCheck = false;
            RemoteConfigHelper.fetchRemoteConfig(activityRef);

            if (!RemoveAdsHelper.shouldShowAds(activityRef)) {
                if (acquireLock()){
                    RemoveAdsHelper.restorePurchase(activityRef, getCheckout(),false, new MainMenuCallback(MainActivity.this));
                }
            } else {
                // Same call as the branch condition, so it is true here unless the ad state
                // changed between the two calls.
                boolean appHasAds = RemoveAdsHelper.shouldShowAds(activityRef);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activityRef);
                long lastRemoveAdsCheck = prefs.getLong("iapRemoveAds", 0L);

                if (appHasAds && (lastRemoveAdsCheck > 0)) {
                    if (acquireLock()) {
                        RemoveAdsHelper.restorePurchase(activityRef, getCheckout(),true, new ProPurchaseCallback(MainActivity.this));
                    }
                }
            }
        }
    }

    /** Billing re-check finished: frees the lock taken in checkAdRemovalPurchase. */
    public final void onBillingChecked() {
        releaseLock();
    }

    /**
     * A null uri is reported through showErrorDialog(false); otherwise the progress dialog goes up
     * on the UI thread and MainCropTask does the crop on a new thread.
     */
    public final void cropUri(Uri sourceUri) {
        if (sourceUri != null) {
            showProgressDialog();
            Thread cropThread = new Thread(new MainCropTask(MainActivity.this, sourceUri));
            cropThread.start();
        } else {
            showErrorDialog(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A null intent or URI from 715 is dropped without a message, while 714 reports
                // missing data through showErrorDialog.
                case 715:
                    Uri sourceUri = data != null ? data.getData() : null;
                    if (sourceUri != null) {
                        cropUri(sourceUri);
                    }
                    break;
                case 714:
                    if (data != null) {
                        cropUri(data.getData());
                    } else {
                        showErrorDialog(false);
                    }
                    break;
                // Request 2 reads no data from the intent; LoadFileTask loads on a worker thread
                // behind the progress dialog.
                case 2:
                    showProgressDialog();
                    Thread thread = new Thread(new LoadFileTask(MainActivity.this));
                    thread.start();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before everything else here, because the helpers and initViews read
        // activityRef.
        activityRef = this;

        FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);
        applyFullScreenPreference();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // When the config is not loaded yet, initialized stays false, so the onStart and onResume
        // work is skipped and the loader thread does it instead, then sets it.
        initialized = AppConfig.configLoaded;

        if (initialized) {
            initViews();
        } else {

            // AppConfig.loadConfig runs off the UI thread; the follow-up runs through
            // runOnUiSafely in the order onStart and onResume would use: views, then the flag,
            // then the purchase re-check and the startup sequence.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppConfig.loadConfig(activityRef);
                    runOnUiSafely(new Runnable() {
                        public void run() {
                            initViews();
                            initialized = true;
                            checkAdRemovalPurchase();
                            handleStartupFlow();
                        }
                    });
                }
            });
            thread.start();

        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request 1: a grant opens the image picker, and a denial shows a storage dialog. Both
            // wait 200 ms on a worker thread and then act on the UI thread; an interrupted sleep
            // only prints the stack trace and shows nothing.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Proceed with action
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(200L);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ShareHelper.openImagePicker(activityRef);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    //Permission is denied
                    //Check if storage permission dialog should be shown
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(200L);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // When the checker reports no rationale for
                                        // WRITE_EXTERNAL_STORAGE, the settings dialog is shown
                                        // instead of the rationale dialog.
                                        boolean showRationale = StoragePermissionChecker.shouldShowRationale(activityRef, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        if (showRationale) {
                                            StoragePermissionDialogs.showStorageRationale(activityRef, false, getString(R.string.storagePermissionImport));
                                        } else {
                                            StoragePermissionDialogs.showSettingsDialog(activityRef, getString(R.string.storagePermissionImport));
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the path stored by onSaveInstanceState; a missing key leaves cameraFile unchanged.
        String cameraFileStr = savedInstanceState.getString("CameraFile");
        if (cameraFileStr != null) {
            cameraFile = new File(cameraFileStr);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, which is how the consent comparison in handleStartupFlow sees what
        // the consent screen stored.
        if (initialized) {
            handleStartupFlow();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a non-null file is saved, so a missing key on restore means no camera file was set.
        if (cameraFile != null) {
            outState.putString("CameraFile", cameraFile.getAbsolutePath());

        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart comes before onResume, so the purchase re-check precedes the startup sequence,
        // matching the loader thread's order.
        if (initialized) {
            checkAdRemovalPurchase();
        }
    }
}
