/*
 * Robolectric tests for ConsentDataActivity. They check the title chosen by region, the paragraph
 * texts and the privacy link, what Yes and No store in preferences and send to Appodeal, and when
 * back may leave. reset() clears ConsentRegions' static region caches and marks the ad SDK as
 * initialised before each test. The region comes from the shadowed TelephonyManager's network and
 * SIM country codes, then from the default en-US locale.
 */
package com.obletix.dataprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import ads.AppodealHelper;
import app.consent.ConsentRegions;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.regulator.CCPAUserConsent;
import com.appodeal.ads.regulator.GDPRUserConsent;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentDataActivityTest {
    @Before
    public void reset() {
        ConsentRegions.usCountry = null;
        ConsentRegions.cachedBrazil = null;
        ConsentRegions.cachedEuCountry = null;
        AppodealHelper.sdkInitialized = true;
    }

    /**
     * extra, when given, names a boolean extra set to true, here EXTRA_RESTART or
     * EXTRA_FROM_SETTINGS.
     */
    private ConsentDataActivity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsentDataActivity.class);
        if (extra != null) {
            intent.putExtra(extra, true);
        }
        return Robolectric.buildActivity(ConsentDataActivity.class, intent).setup().get();
    }

    private String titleFor(String network, String sim) {
        // reset runs again on each call because the cached region from the previous lookup in the
        // same test would otherwise decide the title.
        reset();
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkCountryIso(network);
        shadowOf(tm).setSimCountryIso(sim);
        return open(null).getActionBar().getTitle().toString();
    }

    /** CCPA for the US, LGPD for Brazil, GDPR for the EU, else the privacy policy; network, then SIM, then locale (en-US here). */
    @Test
    public void titleFollowsTheRegion() {
        String privacy = RuntimeEnvironment.getApplication().getString(R.string.privacyPolicy);
        String ccpa = privacy + " / " + RuntimeEnvironment.getApplication().getString(R.string.ccpaTitle);
        assertEquals(ccpa, titleFor("us", ""));
        // Empty network and SIM codes fall through to the en-US locale, which gives CCPA.
        assertEquals(ccpa, titleFor("", ""));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lgpdTitle), titleFor("br", ""));
        // With an empty network code the SIM's code, de, decides, which gives GDPR.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gdprTitle), titleFor("", "de"));
        // A country in none of the regions gets the plain privacy title.
        assertEquals(privacy, titleFor("jp", ""));
    }

    /** Paragraphs show; the policy words open the privacy page; Yes stores 1 and personalised consent, then finishes. */
    @Test
    public void yesStoresConsentAndFinishes() {
        ConsentDataActivity consent = open(null);
        String appName = consent.getString(R.string.app_name);
        assertTrue(((TextView) consent.findViewById(R.id.gdprParag1)).getText().toString().startsWith(appName + " "));
        assertTrue(((TextView) consent.findViewById(R.id.gdprParag2)).getText().length() > 0);
        TextView parag3 = consent.findViewById(R.id.gdprParag3);
        Spanned text = (Spanned) parag3.getText();
        // The first clickable span in the third paragraph must cover exactly the privacyPolicy
        // words.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(consent.getString(R.string.privacyPolicy),
                text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Clicking it must start an ACTION_VIEW intent for an https page.
        link.onClick(parag3);
        Intent view = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://"));

        consent.findViewById(R.id.buttonYes).performClick();
        // dataconsent holds 1 after Yes and 2 after No; 0 is only the default read when nothing is
        // stored.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(consent).getInt("dataconsent", 0));
        assertEquals(GDPRUserConsent.Personalized, Appodeal.gdprConsent);
        assertEquals(CCPAUserConsent.OptIn, Appodeal.ccpaConsent);
        assertTrue(consent.isFinishing());
    }

    @Test
    public void noStoresRefusalAndRestartGoesToSplash() {
        // With EXTRA_RESTART, No starts SplashActivity as well as finishing.
        ConsentDataActivity consent = open("EXTRA_RESTART");
        consent.findViewById(R.id.buttonNo).performClick();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(consent).getInt("dataconsent", 0));
        assertEquals(GDPRUserConsent.NonPersonalized, Appodeal.gdprConsent);
        assertEquals(CCPAUserConsent.OptOut, Appodeal.ccpaConsent);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void backLeavesOnlyWhenOpenedFromSettings() {
        ConsentDataActivity forced = open(null);
        // Without EXTRA_FROM_SETTINGS, back does not finish the screen.
        forced.onBackPressed();
        assertFalse(forced.isFinishing());
        ConsentDataActivity fromSettings = open("EXTRA_FROM_SETTINGS");
        fromSettings.onBackPressed();
        assertTrue(fromSettings.isFinishing());
    }
}
