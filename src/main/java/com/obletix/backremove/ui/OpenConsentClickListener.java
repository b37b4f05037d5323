/*
 * Preference click handler that opens ConsentDataActivity from the settings fragment's activity
 * with EXTRA_FROM_SETTINGS set to true; it returns false, so the click is not reported as handled.
 */
package com.obletix.backremove.ui;

import android.content.Intent;
import android.preference.Preference;

import com.obletix.dataprotection.ConsentDataActivity;

public final class OpenConsentClickListener implements Preference.OnPreferenceClickListener{
    public final SettingsActivity.SettingsFragment settingsFragment;

    public OpenConsentClickListener (SettingsActivity.SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent consentData = new Intent(settingsFragment.getActivity(), ConsentDataActivity.class);
        consentData.putExtra("EXTRA_FROM_SETTINGS", true);
        settingsFragment.getActivity().startActivity(consentData);
        return false;
    }
}
