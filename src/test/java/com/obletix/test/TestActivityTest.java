/*
 * Checks that TestActivity's buttonTest01 toggles the testDisableInternet preference and that
 * hasInternet(false) follows it. With no active network and the store package installed,
 * hasInternet(false) reports false. The first click stores true, toasts the new value and makes it
 * report true, and a second click reverses all three.
 */
package com.obletix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import com.obletix.backremove.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    /** buttonTest01 toggles testDisableInternet, which hasInternet reads, and says so in a toast. */
    @Test
    public void testButtonTogglesTheInternetOverride() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) test.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network there is no connection, so only the override can change the
        // result.
        shadowOf(cm).setActiveNetworkInfo(null);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(test.getPackageManager()).installPackage(store);
        assertFalse(test.hasInternet(false));
        test.findViewById(R.id.buttonTest01).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(test).getBoolean("testDisableInternet", false));
        assertEquals("testDisableInternet: true", ShadowToast.getTextOfLatestToast());
        // With the override on, the result is true even though no network is active.
        assertTrue(test.hasInternet(false));
        test.findViewById(R.id.buttonTest01).performClick();
        assertEquals("testDisableInternet: false", ShadowToast.getTextOfLatestToast());
        assertFalse(test.hasInternet(false));
    }
}
