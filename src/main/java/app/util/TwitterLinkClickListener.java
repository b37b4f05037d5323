/*
 * Opens a profile from a dialog. It first tries an app URI, and if starting that throws, it tries
 * a web link. The dialog is closed afterwards in every case.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obletix.backremove.ui.MainActivity;

public final class TwitterLinkClickListener implements View.OnClickListener {

    public final Activity activity;
    public final AlertDialog dialog;

    public TwitterLinkClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String appLink = "twitter://user?screen_name=ExampleApp";
        String browserLink = "https://twitter.com/#!/ExampleApp";

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
            // With no app registered for the scheme, startActivity throws
            // ActivityNotFoundException, which sends control to the browser fallback.
            activity.startActivity(intent);
        } catch (Exception e3) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserLink));
                activity.startActivity(intent);
            } catch (Exception e) {
                // A failed browser start is only logged.
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}
