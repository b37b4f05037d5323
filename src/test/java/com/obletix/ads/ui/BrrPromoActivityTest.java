/*
 * Drives the promo screen's Buy, Restore and Clear buttons against BillingClient, whose outcomes
 * are scripted per test: reset, addProduct with a price, addPurchase with a purchase state, and
 * completeNextFlow with the result of the next purchase flow. open and click both end in idle,
 * which waits until the screen's busy lock is released and its progress dialog is gone, so every
 * assertion sees a finished billing round. setUp also resets the static PermissionHelper flags and
 * the ad timing, so no test inherits state from another.
 */
package com.obletix.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;
import com.obletix.blend.ui.BlendImageActivity;
import com.obletix.sticker.ui.StickerEraserActivity04;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdShowState;
import app.billing.RemoveAdsHelper;
import app.common.PermissionHelper;
import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
public class BrrPromoActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BillingClient.reset();
        // The price that buyFromMainScreenMakesItPro expects in textPrice.
        BillingClient.addProduct(BrrPromoActivity.productIdFor(0), "$1.99");
        // All pro and refresh flags start false; restoreSetsProFlagsThatScreensRead expects all
        // five to turn true.
        PermissionHelper.adsRemoved = PermissionHelper.proUnlocked = PermissionHelper.refreshNeeded = false;
        PermissionHelper.requestPending = PermissionHelper.promptPending = false;
        // Counts as an ad shown just now, so the minimum ad interval has not passed during any
        // test.
        AdShowState.lastShownTime = System.currentTimeMillis(); // no interstitial in the way
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("dataconsent", 1).commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** Lets the screen's billing work end: the lock is free and the progress dialog gone. */
    static void idle(BrrPromoActivity p) {
        // Fails the test, rather than hanging, if the work does not end within 5 s.
        assertTrue(Robo.until(() -> !p.busy && p.progressDialog == null, 5000));
    }

    static BrrPromoActivity open(Intent intent) {
        // setup() takes the screen through create, start and resume, so the price query starts
        // before idle.
        BrrPromoActivity p = Robolectric.buildActivity(BrrPromoActivity.class, intent).setup().get();
        idle(p);
        return p;
    }

    BrrPromoActivity open() {
        return open(new Intent(app, BrrPromoActivity.class));
    }

    /**
     * Waits after the click so the billing round it starts has ended before the caller asserts.
     */
    static void click(BrrPromoActivity p, int id) {
        p.findViewById(id).performClick();
        idle(p);
    }

    /**
     * Returns the newest toast of the test, so a missing toast would show up as an older text.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // Main screen -> Remove ads -> price -> Buy completes -> pro title, no button, banner collapsed.
    @Test
    public void buyFromMainScreenMakesItPro() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        assertTrue(Robo.until(() -> main.initialized && !main.busy, 5000));
        // Before any purchase the main screen's banner is in state 99; after it, state -2 together
        // with an empty, zero-height layout.
        assertEquals(99, main.bannerHelper.bannerState);
        main.findViewById(R.id.linearRemoveAds).performClick();
        // Robolectric records the started intent but does not run it, so the test builds the promo
        // screen from it at 738.
        Intent promo = shadowOf(main).getNextStartedActivity();
        assertEquals(BrrPromoActivity.class.getName(), promo.getComponent().getClassName());
        // Pausing the main screen, as a real navigation would, makes resume at 745 run its
        // onResume, which redraws the button, title and banner.
        mc.pause();
        BrrPromoActivity p = open(promo);
        assertEquals("$1.99", p.textPrice.getText().toString());
        // Scripted before the click: the next purchase flow completes with state 1, a completed
        // purchase.
        BillingClient.completeNextFlow(1);
        click(p, R.id.buttonPromoBuy);
        assertEquals(app.getString(R.string.purchaseCompleted), toast());
        assertTrue(p.isFinishing());
        assertFalse(RemoveAdsHelper.shouldShowAds(p));
        mc.resume();
        assertEquals(View.GONE, main.removeAdsButton.getVisibility());
        assertEquals(R.drawable.title_brr_pro, shadowOf(main.titleImage.getDrawable()).getCreatedFromResId());
        assertEquals(-2, main.bannerHelper.bannerState);
        assertEquals(0, main.bannerHelper.bannerLayout.getChildCount());
        assertEquals(0, main.bannerHelper.bannerLayout.getMinimumHeight());
    }

    // The stand-in answers unpaid: Buy ends cancelled, Restore finds nothing; ads stay on.
    @Test
    public void unpaidBuyAndRestoreLeaveAdsOn() {
        BrrPromoActivity p = open();
        // No flow result is scripted, so Buy ends without a purchase.
        click(p, R.id.buttonPromoBuy);
        assertFalse(p.isFinishing());
        // The latest dialog is closed, so the unpaid end leaves nothing open on screen.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(p, R.id.buttonPromoRestore);
        assertEquals(app.getString(R.string.noPruchaseRestore), toast());
        assertFalse(p.isFinishing());
        assertFalse(PermissionHelper.adsRemoved);
        assertTrue(RemoveAdsHelper.shouldShowAds(p));
    }

    // A pending purchase is reported by the flow but unlocks nothing.
    @Test
    public void pendingPurchaseUnlocksNothing() {
        BrrPromoActivity p = open();
        // State 2 is Play Billing's PENDING.
        BillingClient.completeNextFlow(2);
        click(p, R.id.buttonPromoBuy);
        // The pending state is recorded on the screen's checkout object but unlocks nothing.
        assertTrue(p.getCheckout().pendingPurchase);
        assertFalse(p.isFinishing());
        assertFalse(PermissionHelper.adsRemoved);
        assertTrue(RemoveAdsHelper.shouldShowAds(p));
    }

    // An already owned product: Buy's check restores it without a billing flow.
    @Test
    public void buyOfOwnedProductRestoresIt() {
        // The product is owned before the screen opens.
        BillingClient.addPurchase(BrrPromoActivity.productIdFor(0), 1);
        BrrPromoActivity p = open();
        click(p, R.id.buttonPromoBuy);
        // The toast names a restore, not a completed purchase, since no flow ran.
        assertEquals(app.getString(R.string.purchaseRestored), toast());
        assertTrue(p.isFinishing());
        assertFalse(RemoveAdsHelper.shouldShowAds(p));
    }

    // A purchase sets every pro flag; the blend and eraser screens read theirs and collapse their banners.
    @Test
    public void restoreSetsProFlagsThatScreensRead() throws Exception {
        ActivityController<BlendImageActivity> bc = Robolectric.buildActivity(BlendImageActivity.class).setup();
        // A tiny PNG to pass as the eraser screen's IMAGE_PATH extra.
        File f = new File(app.getCacheDir(), "s.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<StickerEraserActivity04> ec = Robolectric.buildActivity(StickerEraserActivity04.class,
                new Intent(app, StickerEraserActivity04.class).putExtra("IMAGE_PATH", f.getPath())).setup();
        assertEquals(99, bc.get().bannerHelper.bannerState);
        assertEquals(99, ec.get().bannerHelper.bannerState);
        // Both screens are paused, so resume at 810 makes each reread the flags.
        bc.pause();
        ec.pause();
        BillingClient.addPurchase(BrrPromoActivity.productIdFor(0), 1);
        BrrPromoActivity p = open();
        click(p, R.id.buttonPromoRestore);
        assertTrue(p.isFinishing());
        assertTrue(PermissionHelper.adsRemoved && PermissionHelper.proUnlocked && PermissionHelper.refreshNeeded
                && PermissionHelper.requestPending && PermissionHelper.promptPending);
        bc.resume();
        ec.resume();
        assertEquals(-2, bc.get().bannerHelper.bannerState);
        assertEquals(-2, ec.get().bannerHelper.bannerState);
    }

    // Offline: the toast; online without the Play Store: the dialog. Neither holds the lock.
    @Test
    public void noConnectionOrNoBillingShowsMessage() {
        BrrPromoActivity p = open();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // Kept so connectivity can be put back at 826.
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Here the message comes without any billing round, and the lock is asserted free straight
        // after the click, without idle.
        p.findViewById(R.id.buttonPromoBuy).performClick();
        assertEquals(app.getString(R.string.noInternet), toast());
        assertFalse(p.busy);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Connectivity is back but the store package is gone, so Restore shows the
        // billing-not-available dialog.
        shadowOf(app.getPackageManager()).removePackage("com.android.vending");
        p.findViewById(R.id.buttonPromoRestore).performClick();
        assertEquals(app.getString(R.string.playBillingNotAvalible),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(p.busy);
    }

    // Opened offline no price loads; a later Buy has no product to sell and shows the error dialog.
    @Test
    public void buyWithoutProductDetailsShowsError() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        // Offline from the start, so the price query at open fails and textPrice stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        BrrPromoActivity p = open();
        assertEquals("", p.textPrice.getText().toString());
        // Back online, but the product details loaded at open are still missing, so Buy has no
        // product to sell.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        click(p, R.id.buttonPromoBuy);
        assertEquals(app.getString(R.string.somethingWrong),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(p.isFinishing());
    }

    // Clear consumes the owned purchase, so a later Restore finds nothing.
    @Test
    public void clearConsumesPurchases() {
        BillingClient.addPurchase(BrrPromoActivity.productIdFor(0), 1);
        BrrPromoActivity p = open();
        // Clear consumes the owned purchase; its toast text is a literal, not a string resource.
        click(p, R.id.buttonPromoClear);
        assertEquals("Purchases cleared", toast());
        assertTrue(p.isFinishing());
        // A fresh promo screen whose Restore asks BillingClient again and finds nothing owned.
        BrrPromoActivity again = open();
        click(again, R.id.buttonPromoRestore);
        assertEquals(app.getString(R.string.noPruchaseRestore), toast());
    }
}
