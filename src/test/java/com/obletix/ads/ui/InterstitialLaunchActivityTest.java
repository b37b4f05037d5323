/*
 * Follows the interstitial flow from the blend screen. Opening the blend screen starts
 * InterstitialLaunchActivity; that screen shows the Appodeal ad and finishes. A save then either
 * waits in IntentUtil.pendingIntent behind another ad, launching the share screen when the blend
 * screen resumes, or goes straight to the share screen once ads are removed. setUp clears the
 * static ad state, so each test begins with an ad due and nothing loaded or pending.
 */
package com.obletix.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.appodeal.ads.Appodeal;
import com.obletix.backremove.R;
import com.obletix.blend.ui.BlendImageActivity;
import com.obletix.ui.ShareSaveActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.AdShowState;
import app.billing.RemoveAdsHelper;
import app.launch.IntentUtil;
import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
public class InterstitialLaunchActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BillingClient.reset();
        // Last shown at time 0, so the minimum interval has long passed and an ad is due.
        AdShowState.lastShownTime = 0L;
        AdShowState.isShowing = false;
        // No ad types count as loaded.
        Appodeal.loadedTypes = 0;
        IntentUtil.pendingIntent = null;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("dataconsent", 1).commit();
    }

    ActivityController<BlendImageActivity> openBlend() throws Exception {
        // A 64x48 single-colour image saved as a JPEG at quality 90 and passed by file Uri as
        // EXTRA_URI.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF336699);
        File f = new File(app.getCacheDir(), "bg.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent i = new Intent(app, BlendImageActivity.class).putExtra("EXTRA_URI", Uri.fromFile(f));
        ActivityController<BlendImageActivity> bc = Robolectric.buildActivity(BlendImageActivity.class, i).setup();
        // The background loads off the main thread; the test waits up to 10 s for backBitmap.
        assertTrue(Robo.until(() -> bc.get().blendImageView.backBitmap != null, 10000));
        return bc;
    }

    /**
     * Takes the next started activity off the recorded queue and returns its class name, or null
     * when none was started.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    // The blend screen shows one ad (not again within the interval); a launch that waits for the
    // next ad (save -> share screen) starts when the blend screen resumes.
    @Test
    public void adShowsOnceThenWaitingLaunchStartsOnResume() throws Exception {
        ActivityController<BlendImageActivity> bc = openBlend();
        BlendImageActivity bia = bc.get();
        Intent ad = shadowOf(bia).getNextStartedActivity();
        assertEquals(InterstitialLaunchActivity.class.getName(), ad.getComponent().getClassName());
        // Robolectric does not run started intents, so the ad screen is built from the recorded
        // one.
        InterstitialLaunchActivity ila = Robolectric.buildActivity(InterstitialLaunchActivity.class, ad).setup().get();
        // Waits up to 8 s for the ad screen to load, show the ad and finish.
        assertTrue(Robo.until(ila::isFinishing, 8000));
        assertEquals(0, ila.helper.adState); // 1 requested, 2 loaded, back to 0 once shown
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL)); // the shown ad is used up
        assertFalse(AdShowState.isShowing);
        bc.pause().resume();
        // Resuming starts nothing: no launch is waiting, and the minimum interval has not passed
        // since the ad.
        assertNull(next(bia));

        AdShowState.lastShownTime -= AdShowState.MIN_INTERVAL; // the interval has passed
        shadowOf(bia).clickMenuItem(R.id.menu_finish);
        // The save runs off the main thread; the test waits up to 10 s until it leaves the share
        // launch waiting.
        assertTrue(Robo.until(() -> IntentUtil.pendingIntent != null, 10000));
        assertEquals(InterstitialLaunchActivity.class.getName(), next(bia));
        // The share screen is not started yet; only the ad was.
        assertNull(next(bia));
        bc.pause().resume();
        // The resume starts the waiting launch.
        Intent share = shadowOf(bia).getNextStartedActivity();
        assertEquals(ShareSaveActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file, and that file is not empty.
        assertTrue(new File(((Uri) share.getParcelableExtra("EXTRA_URI")).getPath()).length() > 0);
        // The waiting launch is cleared once it has been started.
        assertNull(IntentUtil.pendingIntent);
    }

    // With ads removed no ad starts, and the save goes straight to the share screen.
    @Test
    public void noAdOnceAdsAreRemoved() throws Exception {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // The same store and device-id presets as the billing tests, so savePurchase below removes
        // ads.
        shadowOf(app.getPackageManager()).installPackage(store);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Activity any = Robolectric.buildActivity(Activity.class).create().get();
        RemoveAdsHelper.savePurchase(any, BrrPromoActivity.productIdFor(0), false);
        BlendImageActivity bia = openBlend().get();
        // With ads removed, opening the blend screen starts no ad.
        assertNull(next(bia));
        shadowOf(bia).clickMenuItem(R.id.menu_finish);
        // peek leaves the intent in the queue, so next at 976 still returns it.
        assertTrue(Robo.until(() -> shadowOf(bia).peekNextStartedActivity() != null, 10000));
        assertEquals(ShareSaveActivity.class.getName(), next(bia));
        assertNull(IntentUtil.pendingIntent);
    }
}
