/*
 * Each test stores a purchase through RemoveAdsHelper.savePurchase, backdates the "iapRemoveAds"
 * timestamp by a chosen number of days and starts MainActivity. It then waits for the start-up
 * check and asserts on shouldShowAds, the timestamp and the stored "j3wXhZ3pngwu" value.
 * BillingClient is scripted in setUp and per test through addPurchase, so its answer decides
 * whether the check keeps or drops the purchase.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.obletix.ads.ui.BrrPromoActivity;
import com.obletix.backremove.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Robo;

/** The main screen's start-up re-check of a stored ad-free purchase (restorePurchase's day windows). */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsHelperTest {
    /**
     * Milliseconds in one day.
     */
    static final long DAY = 86400000L;
    Application app;
    SharedPreferences prefs;
    String savedId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Resets BillingClient's static state, so purchases added in one test do not carry over to
        // the next.
        BillingClient.reset();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Registers the store package, which the billing checks look for. Without it,
        // BrrPromoActivityTest shows the "billing not available" path being taken instead.
        shadowOf(app.getPackageManager()).installPackage(store);
        // Fixes the device id, so anything derived from ANDROID_ID is the same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        prefs.edit().putInt("dataconsent", 1).commit();
    }

    /** Ads were removed ageDays ago; the main screen starts and runs its re-check to the end. */
    MainActivity startAfter(long ageDays) {
        // A plain activity used only as the Context for savePurchase and shouldShowAds.
        Activity any = Robolectric.buildActivity(Activity.class).create().get();
        RemoveAdsHelper.savePurchase(any, BrrPromoActivity.productIdFor(0), false);
        // Precondition: saving the purchase removes ads at once.
        assertFalse(RemoveAdsHelper.shouldShowAds(any));
        // Kept so the 28-day test can show that a new value replaced it.
        savedId = prefs.getString("j3wXhZ3pngwu", null);
        // Backdates the purchase time; for example, ageDays 3 stores now minus 259,200,000 ms.
        prefs.edit().putLong("iapRemoveAds", System.currentTimeMillis() - ageDays * DAY).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 5 s for the screen to finish initializing and release its lock, then settles
        // 300 ms more for work posted after that.
        assertTrue(Robo.until(() -> main.initialized && !main.busy, 5000));
        Robo.settle(300);
        assertFalse(main.busy); // the caller's callback ran
        return main;
    }

    // From 2 to 28 days the purchase is queried; the stand-in owns nothing, so the token goes.
    @Test
    public void betweenTwoAndTwentyEightDaysQueryFindingNothingRemovesToken() {
        // Three days old, so the purchase falls inside the 2-to-28-day window.
        MainActivity main = startAfter(3);
        assertTrue(RemoveAdsHelper.shouldShowAds(main));
        // 0 rather than the -1 default shows the key was reset, not removed.
        assertEquals(0L, prefs.getLong("iapRemoveAds", -1));
    }

    @Test
    public void betweenTwoAndTwentyEightDaysOwnedPurchaseKeepsTokenAndStampsTime() {
        // State 1 is Play Billing's PURCHASED.
        BillingClient.addPurchase(BrrPromoActivity.productIdFor(0), 1);
        MainActivity main = startAfter(3);
        assertFalse(RemoveAdsHelper.shouldShowAds(main));
        // Restamped: newer than one day ago, where it was set three days back.
        assertTrue(prefs.getLong("iapRemoveAds", 0) > System.currentTimeMillis() - DAY);
    }

    // Within 2 days there is no query: the token survives although nothing is owned.
    @Test
    public void withinTwoDaysNoQuery() {
        // One day old, below the two-day bound.
        MainActivity main = startAfter(1);
        assertFalse(RemoveAdsHelper.shouldShowAds(main));
        // Still the backdated value, older than half a day, so nothing rewrote it.
        assertTrue(prefs.getLong("iapRemoveAds", 0) < System.currentTimeMillis() - DAY / 2);
    }

    // After 28 days the token is cleared and the query saves a new one for the owned purchase.
    @Test
    public void afterTwentyEightDaysTokenIsClearedThenQueried() {
        BillingClient.addPurchase(BrrPromoActivity.productIdFor(0), 1);
        // Thirty days old, past the 28-day bound.
        MainActivity main = startAfter(30);
        // The stored value changed, showing the old one was cleared and a new one saved.
        assertNotEquals(savedId, prefs.getString("j3wXhZ3pngwu", null));
        assertFalse(RemoveAdsHelper.shouldShowAds(main));
        assertTrue(prefs.getLong("iapRemoveAds", 0) > System.currentTimeMillis() - DAY);
    }
}
