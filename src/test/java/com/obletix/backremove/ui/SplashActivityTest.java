/*
 * Robolectric tests of SplashActivity's launch. The action bar is hidden and content is set; the
 * remote config fetch time is stored and the config loaded, and after at least 1.1 s a
 * signature-error dialog appears. Both its Exit button and cancelling finish the splash without
 * starting another screen. The reset before each test clears the static state a previous launch
 * leaves set, so each launch's loading, fetch and signature read are seen afresh.
 */
package com.obletix.backremove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import app.init.RemoteConfigHelper;
import app.signature.SignatureConfig;
import app.util.FileNameUtils;
import com.obletix.backremove.R;
import config.AppConfig;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * configLoaded, appSignature and lastFetchTime are static, so they survive from one test to
     * the next.
     */
    @Before
    public void reset() {
        AppConfig.configLoaded = false;
        SignatureConfig.appSignature = null;
        RemoteConfigHelper.lastFetchTime = 0;
    }

    private SplashActivity launchUntilDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getActionBar().isShowing());
        assertTrue(((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildCount() > 0);
        // The dialog only comes after the wait, so the test allows up to 8 s.
        assertTrue(Robo.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000));
        return splash;
    }

    /** Launch: remote config fetched, config loaded alongside the 1.1 s wait, then the signature-error dialog; Exit finishes. */
    @Test
    public void launchEndsInSignatureErrorDialogWhoseExitFinishes() {
        long start = System.currentTimeMillis();
        SplashActivity splash = launchUntilDialog();
        // Wall-clock time since the build must be no less than 1100 ms.
        assertTrue(System.currentTimeMillis() - start >= 1100);
        assertTrue(AppConfig.configLoaded);
        // The fetch leaves a non-zero fireConfigTime in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getLong("fireConfigTime", 0) > 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.signatureErrorTitle), shadowOf(dialog).getTitle().toString());
        // No next screen is started while the signature dialog is up.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.settle(100);
        assertTrue(splash.isFinishing());
    }

    /** Cancel also finishes; the check reads two known entries, and none matches the certificate made here. */
    @Test
    public void cancellingTheSignatureDialogFinishes() {
        SplashActivity splash = launchUntilDialog();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Robo.settle(100);
        assertTrue(splash.isFinishing());
        // Comparison ignores case, and String.valueOf lets a null appSignature be compared as
        // "null".
        assertTrue(SignatureConfig.validSignatures.length >= 2);
        for (String valid : SignatureConfig.validSignatures) {
            assertFalse(valid.equalsIgnoreCase(String.valueOf(SignatureConfig.appSignature)));
        }
    }

    /**
     * The expected value is the SHA-1 of "abc" as 20 lower-case hex byte pairs joined by colons.
     */
    @Test
    public void fingerprintIsColonSeparatedSha1() throws Exception {
        assertEquals("a9:99:3e:36:47:06:81:6a:ba:3e:25:71:78:50:c2:6c:9c:d0:d8:9d",
                FileNameUtils.sha1Hex("abc".getBytes(StandardCharsets.UTF_8)));
    }
}
