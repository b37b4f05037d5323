/*
 * Gives activities shared state used across their lifecycle: a lazily built BillingManager, a
 * BannerAdHelper that onPause and onResume hide or re-show, a progress dialog created and
 * dismissed on the UI thread, and a synchronized busy flag. onResume reads the fullScreenMode
 * preference and changes window flags only when it differs from the cached field, while
 * applyFullScreenPreference copies the preference in and sets the fullscreen flag only when it is
 * on. Dialog work goes through runOnUiSafely, so nothing is posted once the activity is destroyed.
 * onDestroy releases the banner helper before handing the billing manager to a background thread.
 */
package app.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.billing.DisconnectRunnable;
import app.billing.OkDismissListener;
import app.billing.RemoveAdsHelper;
import app.device.DeviceIdentity;
import ads.BannerAdHelper;

import com.appodeal.ads.Appodeal;
import com.obletix.backremove.R;

/**
 * Shared base for app activities. Handles billing lifecycle,
 * banner ad coordination, full-screen toggling, and progress display.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Cached full-screen state; onResume compares the preference against it, so window flags
     * change only on a transition.
     */
    public boolean fullScreenMode = false;
    /**
     * Created on demand by getCheckout and stays null until first requested; onDestroy hands it to
     * a disconnect thread.
     */
    public BillingManager checkout;
    /**
     * Non-null while a dialog from showProgressDialog exists; dismissProgressDialog resets it so
     * the next show builds a fresh dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Read and written only inside the synchronized acquireLock and releaseLock, so both use the
     * activity's monitor.
     */
    public boolean busy = false;
    /**
     * Set by initBannerHelper; onPause, onResume, resetBanner and onDestroy each check it for
     * null, so an activity that never calls it skips all banner work.
     */
    public BannerAdHelper bannerHelper;

    /**
     * Releases the banner helper and disconnects the billing client.
     */
    @Override
    public void onDestroy() {
        if (bannerHelper != null) {
            bannerHelper.cleanUp();
        }

        BillingManager mgr = this.checkout;
        if (mgr != null) {
            Log.i("BillingCheckOut", "destroy");
            // The manager is marked inactive on the calling thread, and the disconnect runs on its
            // own thread, so onDestroy does not wait for it.
            mgr.active = false;
            Thread thread = new Thread(new DisconnectRunnable(mgr));
            thread.start();
        }

        super.onDestroy();
    }

    /**
     * Hides the banner ad when the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            Log.i("BannerAdHelper", "onPause()");
            // Hides the banner only when consent was given, the helper reports it visible and
            // bannerState is 99; any other state is left as is.
            if (bannerHelper.consentGiven && bannerHelper.visible && bannerHelper.bannerState == 99) {
                Appodeal.hide(bannerHelper.activity, 4);
            }
        }
    }

    /**
     * Restores full-screen mode if enabled and refreshes the banner ad
     * when returning to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With no stored value the preference reads true, so full screen is the default.
        boolean fullscreenEnabled = prefs.getBoolean("fullScreenMode", true);
        if (fullscreenEnabled) {
            if (!fullScreenMode) {
                fullScreenMode = true;
                // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so the force flag must be
                // cleared for the fullscreen flag to take effect.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        } else if (fullScreenMode) {
            fullScreenMode = false;
            // Reverse transition: the force flag is set and the fullscreen flag cleared, so the
            // status bar shows again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (bannerHelper != null) {
            Log.i("BannerAdHelper", "onResume()");
            // Consent is re-read from dataconsent only while not yet given: 0, also the default
            // when unset, means no consent, and 1 or any other value means consent. Example: a
            // stored 2 skips the first test, fails the 0 test and sets consentGiven to true.
            if (!bannerHelper.consentGiven) {
                boolean consent = PreferenceManager.getDefaultSharedPreferences(bannerHelper.activity).getInt("dataconsent", 0) == 1;
                if (consent) {
                    bannerHelper.consentGiven = true;
                } else if (PreferenceManager.getDefaultSharedPreferences(bannerHelper.activity).getInt("dataconsent", 0) == 0) {
                    bannerHelper.consentGiven = false;
                } else {
                    bannerHelper.consentGiven = true;
                }
            }
            if (bannerHelper.consentGiven) {
                // The banner is initialized on the first resume that has consent.
                if (!bannerHelper.initialized) {
                    bannerHelper.initBannerAd();
                }
                // A banner that was showing gets its view fetched again and re-attached to
                // bannerLayout, replacing any earlier child, before it is shown.
                if (bannerHelper.visible && bannerHelper.bannerState == 99) {
                    bannerHelper.bannerView = Appodeal.getBannerView(bannerHelper.activity);
                    bannerHelper.bannerLayout.removeAllViews();
                    bannerHelper.bannerLayout.addView(bannerHelper.bannerView);
                    Appodeal.show(bannerHelper.activity, 64);
                }
                Log.i("BannerAdHelper", "checkForRestart nextBackFillIsNull " + false);
                Log.i("BannerAdHelper", "checkForRestart adLoaded " + false);
            }
        }
    }

    /** Stores the full-screen preference and sets full-screen flags if it is enabled. */
    public final void applyFullScreenPreference() {
        boolean fullscreenEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("fullScreenMode", true);
        fullScreenMode = fullscreenEnabled;
        if (fullscreenEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Checks for internet connectivity and Google Play Billing support.
     *
     * @param showErrorMessage whether to display a message on failure
     * @return true if internet is available and Play Billing is supported
     */
    public final boolean hasInternet(boolean showErrorMessage) {
        boolean isConnected = false;
        // When testDisableInternet is true, the connectivity check is skipped and the device
        // counts as connected.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("testDisableInternet", false)) {
            isConnected = true;
        } else {
            // A missing ConnectivityManager or no active network both leave isConnected false.
            ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                isConnected = activeNetwork != null && activeNetwork.isConnected();
            }
        }
        if (isConnected) {
            // Even with a connection, the result is false when DeviceIdentity.isSupported fails;
            // the playBillingNotAvalible dialog appears only if showErrorMessage is set.
            if (!DeviceIdentity.isSupported(this)) {
                if (showErrorMessage) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    AlertController.AlertParams alertParams = alertBuilder.P;
                    CharSequence message = alertParams.mContext.getText(R.string.playBillingNotAvalible);
                    alertParams.mMessage = message;
                    alertBuilder.setPositiveButton(R.string.ok, new OkDismissListener());
                    alertBuilder.create().show();
                    return false;
                }
                return false;
            }
            return true;
        } else if (showErrorMessage) {
            // Offline failures get a long toast rather than a dialog.
            Toast toast = Toast.makeText(this, R.string.noInternet, Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else {
            return false;
        }
    }

    /** Attempts to acquire an exclusive busy flag. @return true if acquired, false if already held */
    public final synchronized boolean acquireLock() {
        // The test and the set run under the same monitor as releaseLock, so two callers cannot
        // both get true.
        if (!busy) {
            busy = true;
            return true;
        } else {
            return false;
        }
    }

    /** Lazily creates and returns the BillingManager. */
    public final synchronized BillingManager getCheckout() {
        // Synchronized so concurrent first calls end up sharing one BillingManager.
        if (checkout == null) {
            checkout = new BillingManager(this);
        }
        return checkout;
    }

    /** Dismisses the progress dialog if showing. */
    public final void dismissProgressDialog() {
        // Dismissal is posted to the UI thread; once the activity is destroyed nothing is posted
        // and progressDialog keeps its reference.
        runOnUiSafely(new Runnable() {
            @Override
            public final void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    /** Initializes the banner-ad helper for this activity. */
    public final void initBannerHelper() {
        // Overwrites bannerHelper; a previous helper, if any, is not passed to cleanUp here.
        bannerHelper = new BannerAdHelper(this);
    }

    /**
     * Clears the flag whoever set it; pair each call with a true result from acquireLock.
     */
    public final synchronized void releaseLock() {
        busy = false;
    }

    /** Hides and reinitializes the banner ad unless {@link RemoveAdsHelper#shouldShowAds} returns true. */
    public final void resetBanner() {
        if (bannerHelper != null) {
            Activity activity = bannerHelper.activity;
            if (!RemoveAdsHelper.shouldShowAds(activity)) {
                // Only a banner in state 99 is hidden before cleanUp; the static maxBannerHeight,
                // shared by all helpers, is reset to 0 before initBannerAd runs again.
                if (bannerHelper.bannerState == 99) {
                    Appodeal.hide(activity, 4);
                }
                bannerHelper.cleanUp();
                BannerAdHelper.maxBannerHeight = 0;
                bannerHelper.initBannerAd();
            }
        }
    }

    /** Posts the runnable to the UI thread only if the activity is still alive. */
    public final void runOnUiSafely(Runnable runnable) {
        if (!isDestroyed()) {
            runOnUiThread(runnable);
        }
    }

    /** Shows an error dialog and optionally finishes the activity when dismissed. */
    public final void showErrorDialog(boolean finishOnDismiss) {
        // The dialog is built later on the UI thread by ErrorDialogRunnable.
        runOnUiSafely(new ErrorDialogRunnable(this, finishOnDismiss));
    }

    /** Shows a progress dialog. */
    public final void showProgressDialog() {
        runOnUiSafely(new Runnable() {
            @Override
            public final void run() {
                // Calls made while a dialog exists do nothing; cancelling with back does not clear
                // progressDialog, so later calls build nothing until dismissProgressDialog runs.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    String pleaseWait = getString(R.string.pleaseWait);
                    progressDialog.setMessage(pleaseWait);
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Builds the somethingWrong alert with an OK button; finishOnDismiss makes OK finish the
     * activity and also makes the dialog non-cancelable, so back cannot skip the finish.
     */
    private static final class ErrorDialogRunnable implements Runnable {

        private final Activity activity;
        private final boolean finishOnDismiss;

        ErrorDialogRunnable(BaseActivity base, boolean finishOnDismiss) {
            this.activity = base;
            this.finishOnDismiss = finishOnDismiss;
        }

        @Override
        public final void run() {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
            AlertController.AlertParams alertParams = alertBuilder.P;
            alertParams.mMessage = alertParams.mContext.getText(R.string.somethingWrong);
            alertBuilder.setPositiveButton(R.string.ok, new ErrorDialogFinishListener(this));
            if (finishOnDismiss) {
                alertParams.mCancelable = false;
            }
            alertBuilder.create().show();
        }

        /**
         * OK handler that reads finishOnDismiss and the activity through its owning runnable.
         */
        private static final class ErrorDialogFinishListener implements DialogInterface.OnClickListener {

            private final ErrorDialogRunnable owner;

            ErrorDialogFinishListener(ErrorDialogRunnable owner) {
                this.owner = owner;
            }

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (owner.finishOnDismiss) {
                    owner.activity.finish();
                }
            }
        }
    }
}
