/*
 * On a click, the listener first fires a market: details intent for its package. Only if no
 * installed app handles that scheme, signalled by ActivityNotFoundException, does it retry with
 * the Play web URL for the same package. If that also has no handler, the stack trace is printed
 * and the click ends with nothing shown.
 */
package moreapps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A "more apps" tile: opens the app's store page, in the store app or else in a browser. The
 * package names are placeholders.
 */
class StoreLinkListener implements View.OnClickListener {

    public final Activity activity;
    public final String packageName;

    StoreLinkListener(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no app handles the market: scheme.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }
}
