/*
 * Opens a social page from a dialog. It first checks that the native app's package is installed
 * and opens the page by its app URI. Otherwise it opens the web link in a browser. Then it closes
 * the dialog.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obletix.backremove.ui.MainActivity;

public final class FacebookLinkClickListener implements View.OnClickListener {

    public final Activity activity;
    public final AlertDialog dialog;

    public FacebookLinkClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View arg0) {
        String fbPageId = "100000000000000";
        String fbLink = "https://www.facebook.com/ExampleAppPage";

        // getPackageInfo throws when the package is absent, so a missing app lands in the browser
        // fallback, as does a failed start of the app intent.
        try {
            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            String fbUrl = "fb://page/" + fbPageId;
            Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl));
            activity.startActivity(fbIntent);
        } catch (Exception e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbLink));

            try {
                activity.startActivity(browserIntent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Runs after either path, even when both starts failed, because every exception above is
        // caught.
        dialog.dismiss();
    }
}
