/*
 * Handles the main screen's popup menu by item id: settings, about, share, follow, email feedback,
 * rate and more-apps. Each branch opens an activity, a chooser or a dialog, using act.activityRef
 * as the context in every case except settings. Every branch, unknown ids included, returns false.
 */
package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;
import com.obletix.backremove.ui.SettingsActivity;
import app.util.FacebookLinkClickListener;
import app.util.TwitterLinkClickListener;
import app.util.FollowInstagramListener;
import app.util.FollowNewsletterListener;
import app.util.IgnoreClickListener;
import app.util.UrlLauncher;
import moreapps.MoreAppsFacebookListener;
import moreapps.MoreAppsZmsListener;
import moreapps.MoreAppsIcListener;
import moreapps.MoreAppsVgmListener;
import moreapps.MoreAppsBnmListener;
import moreapps.MoreAppsCloseListener;

/**
 * Holds the MainActivity whose activityRef field supplies the context and resources for the
 * dialogs and intents below.
 */
public final class MainMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;

    public MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MainActivity act = this.activity;
        String versionName = null;

        int itemId = item.getItemId();
        // Settings is checked first and starts SettingsActivity from act itself, not from
        // activityRef.
        if (itemId == R.id.action_settings) {

            Intent intent = new Intent(act, SettingsActivity.class);
            act.startActivity(intent);
            return false;

        } else {

            // The about item is handled in the outer else at the bottom, and every other id is
            // tested in this chain.
            if (itemId != R.id.action_about) {
                if (itemId == R.id.action_share_app) {
                    Context context = act.activityRef;
                    // Builds a plain-text ACTION_SEND with the app name as subject and the share
                    // text, a space and the store link as body. createChooser with a null title
                    // lets the user pick the target app.
                    Intent intent = new Intent();
                    String subject = context.getString(R.string.app_name);
                    String text = context.getString(R.string.shareAppText) + " " + "https://play.google.com/store/apps/details?id=com.obletix.backremove";
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", text);
                    intent.setType("text/plain");
                    context.startActivity(Intent.createChooser(intent, null));
                    return false;

                } else if (itemId == R.id.action_follow) {
                    MainActivity activityRef = act.activityRef;

                    // The dialog is created before the buttons are wired, so that each of the four
                    // social-link listeners receives both activityRef and this dialog instance.
                    AlertDialog dialog = new AlertDialog.Builder(activityRef).create();
                    View view = activityRef.getLayoutInflater().inflate(R.layout.dialog_social_media, null);
                    View imageButtonFB = view.findViewById(R.id.imageButtonFB);
                    View imageButtonTwitter = view.findViewById(R.id.imageButtonTwitter);
                    View imageButtonInstagram = view.findViewById(R.id.imageButtonInstagram);
                    View imageButtonNewsletter = view.findViewById(R.id.imageButtonNewsletter);
                    imageButtonFB.setOnClickListener(new FacebookLinkClickListener(activityRef, dialog));
                    imageButtonTwitter.setOnClickListener(new TwitterLinkClickListener(activityRef, dialog));
                    imageButtonInstagram.setOnClickListener(new FollowInstagramListener(activityRef, dialog));
                    imageButtonNewsletter.setOnClickListener(new FollowNewsletterListener(activityRef, dialog));
                    dialog.setTitle(activityRef.getString(R.string.followUs));
                    // Spacing is applied only on the top side, using the value from
                    // n_2.h(activityRef, 10); the other three sides are 0.
                    dialog.setView(view, 0, androidx.appcompat.widget.n_2.h(activityRef, 10), 0, 0);
                    // Close uses IgnoreClickListener; an AlertDialog button dismisses the dialog
                    // after its listener runs, so nothing more is needed.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, activityRef.getString(R.string.close), new IgnoreClickListener());
                    dialog.show();
                    return false;

                } else if (itemId == R.id.action_email) {
                    Context context = act.activityRef;
                    // The subject is the app name, " v", then the version name; for example, a
                    // version name of 2.3 gives "<app name> v2.3".
                    String subjectStart = context.getString(R.string.app_name) + " v";
                    try {
                        String packageName = context.getPackageName();
                        // If the lookup throws, versionName stays null and the concatenation below writes
                        // it as "null".
                        versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    String subject = subjectStart + versionName;
                    // SENDTO with a bare mailto: data uri limits the chooser to apps that handle
                    // mailto. The recipient goes in EXTRA_EMAIL as a one-element array.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@developer.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    context.startActivity(Intent.createChooser(intent, null));
                    return false;

                } else if (itemId == R.id.action_rate) {
                    UrlLauncher.openPlayStore(act.activityRef);
                    return false;

                } else if (itemId == R.id.menu_more_apps) {
                    MainActivity activityRef = act.activityRef;
                    // Same pattern as follow: one listener per app image, plus a close view whose
                    // listener receives the dialog so it can act on it.
                    AlertDialog dialog = new AlertDialog.Builder(activityRef).create();
                    View view = activityRef.getLayoutInflater().inflate(R.layout.dialog_more_apps, null);

                    View imageMg = view.findViewById(R.id.imageMg);
                    View imageZms = view.findViewById(R.id.imageZms);
                    View imageIc = view.findViewById(R.id.imageIc);
                    View imageVM = view.findViewById(R.id.imageVgm);
                    View imageBnM = view.findViewById(R.id.imageBnm);
                    View imageClose = view.findViewById(R.id.linearButtonClose);

                    imageMg.setOnClickListener(new MoreAppsFacebookListener(activityRef));
                    imageZms.setOnClickListener(new MoreAppsZmsListener(activityRef));
                    imageIc.setOnClickListener(new MoreAppsIcListener(activityRef));
                    imageVM.setOnClickListener(new MoreAppsVgmListener(activityRef));
                    imageBnM.setOnClickListener(new MoreAppsBnmListener(activityRef));
                    imageClose.setOnClickListener(new MoreAppsCloseListener(dialog));

                    // No title and no dialog button are set, so the layout's close view is the
                    // only close control the dialog offers.
                    dialog.setView(view);
                    dialog.show();
                    return false;

                } else {
                    // Unrecognised ids do nothing and still return false.
                    return false;
                }
            } else {

                Context context = act.activityRef;
                // The about dialog shows the app name, " v" and the version name as its title, the
                // launcher icon, the about text and a close button.
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                StringBuilder title = new StringBuilder(context.getString(R.string.app_name)).append(" v");
                try {
                    String packageName = context.getPackageName();
                    // versionName is shared with the email branch. Only one branch runs per click, so it
                    // is still null here.
                    versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }
                dialog.setTitle(title.append(versionName).toString());
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setMessage(context.getString(R.string.aboutDesc));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.close), new IgnoreClickListener());
                dialog.show();
                return false;

            }
        }
    }
}
