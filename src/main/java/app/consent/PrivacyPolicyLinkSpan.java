/*
 * Clickable text span that opens a fixed privacy policy web address through an ACTION_VIEW intent,
 * started from the consent activity's context.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obletix.dataprotection.ConsentDataActivity;

public final class PrivacyPolicyLinkSpan extends ClickableSpan {
   public final ConsentDataActivity activity;
   public PrivacyPolicyLinkSpan(ConsentDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.activity.context;
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("https://www.iubenda.com/privacy-policy/YOUR_POLICY_ID"));
      context.startActivity(intent);
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      // The base call applies the link color and an underline; only the underline is then turned
      // off.
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
   }
}
