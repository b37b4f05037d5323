/*
 * Click handler for a dialog button that opens a fixed web page and then closes the dialog.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obletix.backremove.ui.MainActivity;

/**
 * Opens the Newsletter page (a placeholder link) in a browser, then closes the dialog.
 */
public final class FollowNewsletterListener implements View.OnClickListener {

    public final Activity activity;
    public final AlertDialog dialog;

    public FollowNewsletterListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // If no app can handle the view intent, startActivity throws; the exception is only
            // printed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/newsletter")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the launch succeeded.
        dialog.dismiss();
    }
}
