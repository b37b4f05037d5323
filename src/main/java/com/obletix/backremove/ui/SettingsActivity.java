/*
 * Settings screen: onCreate applies the full-screen preference, enables the up arrow in the action
 * bar, and shows SettingsFragment in place of the content view. The fragment builds its
 * preferences from R.xml.app_settings_v2, drops the device-integration entry when the
 * DeviceIdentity check fails, and attaches the consent and privacy-policy click listeners. The
 * home arrow acts as a back press.
 */
package com.obletix.backremove.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.base.DelegatingPreferenceActivity;
import app.init.FirebaseAnalyticsHelper;

import com.obletix.backremove.R;

import app.device.DeviceIdentity;

public class SettingsActivity extends DelegatingPreferenceActivity {

    public SettingsFragment fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Full screen is the default; only a stored false for "fullScreenMode" keeps the status
        // bar.
        boolean fullScreenMode = sharedPreferences.getBoolean("fullScreenMode", true);
        if (fullScreenMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The cast requires getDelegate() to return AppCompatDelegateImpl; ensureSubDecor() builds
        // the decor first so that its actionBar field is set before the up arrow is enabled.
        AppCompatDelegateImpl i = (AppCompatDelegateImpl) getDelegate();
        i.ensureSubDecor();
        i.actionBar.setDisplayHomeAsUpEnabled(true);

        fragment = new SettingsFragment();
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; go home
            onBackPressed();
            return true;
        }
        // Other items return false, which leaves them to other handlers.
        return false;
    }

    public static final class SettingsFragment extends PreferenceFragment {

        @Override
        public final void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.app_settings_v2);

            // Any exception from the device check or the removal is printed, and the listener
            // setup below still runs.
            try {
                if (!DeviceIdentity.isXiaomi()) {
                    // Remove Xiaomi integration settings from non Xiaomi devices
                    PreferenceGroup mainPrefScreen = getPreferenceScreen();
                    Preference xiaomiPref = findPreference("xiaomiIntegration");

                    // The entry is removed only when both the screen and the keyed preference
                    // exist.
                    if ((mainPrefScreen != null) && (xiaomiPref != null)){
                        mainPrefScreen.removePreference(xiaomiPref);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A key missing from the XML leaves that click unwired instead of failing.
            Preference consentPref = findPreference("gdprSet");
            if (consentPref != null) {
                consentPref.setOnPreferenceClickListener(new OpenConsentClickListener(SettingsFragment.this));
            }

            Preference privacyPolPref = findPreference("privacyKey");
            if (privacyPolPref != null) {
                privacyPolPref.setOnPreferenceClickListener(new PrivacyPolicyClickListener(SettingsFragment.this));
            }
        }
    }

}
