/*
 * Exercises SettingsActivity's preference screen. A click is simulated by finding the preference's
 * position in the root adapter and calling onItemClick with it, so the preference's own click
 * handling runs. One test pairs a MainActivity with the settings screen to show the full-screen
 * switch is applied on the main screen's next resume. Both read the default SharedPreferences.
 */
package com.obletix.backremove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.WindowManager;
import com.obletix.dataprotection.ConsentDataActivity;
import config.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A short settle lets the preference fragment attach before tests read settings.fragment.
        Robo.settle(100);
        return settings;
    }

    private static void click(SettingsActivity settings, String key) {
        PreferenceScreen screen = settings.fragment.getPreferenceScreen();
        // Positions are matched by object identity with findPreference; if the key is absent
        // nothing is clicked.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == settings.fragment.findPreference(key)) {
                screen.onItemClick(null, null, i, 0);
            }
        }
    }

    /** The full-screen switch takes effect on the main screen's next resume; the update switch stores inAppUpdNotif. */
    @Test
    public void switchesAreStoredAndFullScreenAppliesOnNextResume() {
        AppConfig.configLoaded = true;
        // Full screen is on by default, so the new main screen starts with FLAG_FULLSCREEN set.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        int flags = main.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        SettingsActivity settings = open();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        click(settings, "fullScreenMode");
        click(settings, "inAppUpdNotif");
        // Each click flips its switch from its default true to false.
        assertFalse(prefs.getBoolean("fullScreenMode", true));
        assertFalse(prefs.getBoolean("inAppUpdNotif", true));
        // The flag is read again on resume, so the window drops FLAG_FULLSCREEN with no restart.
        main.pause().resume();
        flags = main.get().getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void consentAndPrivacyEntriesOpenTheirPages() {
        SettingsActivity settings = open();
        click(settings, "gdprSet");
        Intent consent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConsentDataActivity.class.getName(), consent.getComponent().getClassName());
        // The extra's default is false, so the consent screen must be told it was opened from
        // settings.
        assertTrue(consent.getBooleanExtra("EXTRA_FROM_SETTINGS", false));
        click(settings, "privacyKey");
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));
    }

    @Test
    public void xiaomiOptionIsRemovedAndHomeGoesBack() {
        SettingsActivity settings = open();
        // The preference keyed xiaomiIntegration must be absent from the screen.
        assertNull(settings.fragment.findPreference("xiaomiIntegration"));
        assertTrue((settings.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Home is shown as Up, and choosing it finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
