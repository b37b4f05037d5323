/*
 * Preference click handler that opens a fixed privacy-policy web address with ACTION_VIEW, using
 * the settings fragment's activity as the context. startActivity throws if no app handles the
 * address, and the method returns false, so the click is not marked handled.
 */
package com.obletix.backremove.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

public final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener{
    public final SettingsActivity.SettingsFragment settingsFragment;

    public PrivacyPolicyClickListener (SettingsActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = settingsFragment.getActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.iubenda.com/privacy-policy/PRIVACY_POLICY_ID"));
        context.startActivity(intent);
        return false;
    }
}
