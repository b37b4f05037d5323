/*
 * Mirror of the accept handler for refusal. It stores 2 under "dataconsent" and reports to
 * AppodealHelper that consent is not granted. It then restarts to the splash screen or finishes,
 * following the activity's restart flag.
 */
package app.consent;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import ads.AppodealHelper;
import app.rating.UiHelper;

import com.obletix.dataprotection.ConsentDataActivity;

public final class DeclineConsentListener implements View.OnClickListener {
   public final ConsentDataActivity activity;
   public DeclineConsentListener(ConsentDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ConsentDataActivity activity = this.activity;
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
      // Any non-zero value stops startConsentIfNeeded from showing the consent screen again.
      editor.putInt("dataconsent", 2);
      editor.commit();
      AppodealHelper.updateConsent(false);
      if (activity.restart) {
         UiHelper.restartAppToSplash(activity.context);
      } else {
         activity.context.finish();
      }

   }
}
