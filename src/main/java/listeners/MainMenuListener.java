package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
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
 * Handles the main popup menu. Every branch returns false, so the menu never treats an item as
 * consumed here.
 */
public final class MainMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;

    public MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MainActivity act = this.activity;
        String str2 = null;

        int itemId = item.getItemId();
        // Settings starts from the stored activity itself; every other branch works through
        // activityRef.
        if (itemId == R.id.action_settings) {

            Intent intent = new Intent(act, SettingsActivity.class);
            int i1 = MainActivity.DEFAULT_ID;
            act.getClass();
            act.startActivity(intent);
            return false;

        } else {

            // Any id other than About falls into this block, and ids matched by no branch return
            // false without doing anything.
            if (itemId != R.id.action_about) {
                if (itemId == R.id.action_share_app) {
                    Context context2 = act.activityRef;
                    Intent intent2 = new Intent();
                    String str11 = context2.getString(R.string.app_name);
                    // The shared body is the localized text, one space, then the store listing
                    // link, sent as a single plain-text message.
                    String str12 = context2.getString(R.string.shareAppText) + " " + "https://play.google.com/store/apps/details?id=com.obletix.backremove";
                    intent2.setAction("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.SUBJECT", str11);
                    intent2.putExtra("android.intent.extra.TEXT", str12);
                    intent2.setType("text/plain");
                    // A null chooser title leaves the heading to the system; the target list is
                    // always shown.
                    context2.startActivity(Intent.createChooser(intent2, null));
                    return false;

                } else if (itemId == R.id.action_follow) {
                    MainActivity activity18 = act.activityRef;
                    try {
                        int[] screen = {0, 0};
                        DisplayMetrics metrics = activity18.getResources().getDisplayMetrics();
                        screen[0] = metrics.widthPixels;
                        screen[1] = metrics.heightPixels;
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }

                    // The dialog is created before the buttons are wired because each button
                    // listener takes it as an argument.
                    AlertDialog dialog = new AlertDialog.Builder(activity18).create();
                    View view = activity18.getLayoutInflater().inflate(R.layout.dialog_social_media, null);
                    View imageButtonFB = (ImageButton) view.findViewById(R.id.imageButtonFB);
                    View imageButtonTwitter = (ImageButton) view.findViewById(R.id.imageButtonTwitter);
                    View imageButtonInstagram = (ImageButton) view.findViewById(R.id.imageButtonInstagram);
                    View imageButtoReddit = (ImageButton) view.findViewById(R.id.imageButtonNewsletter);
                    imageButtonFB.setOnClickListener(new FacebookLinkClickListener(activity18, dialog));
                    imageButtonTwitter.setOnClickListener(new TwitterLinkClickListener(activity18, dialog));
                    imageButtonInstagram.setOnClickListener(new FollowInstagramListener(activity18, dialog));
                    imageButtoReddit.setOnClickListener(new FollowNewsletterListener(activity18, dialog));
                    dialog.setTitle(activity18.getString(R.string.followUs));
                    // Only the top spacing gets a value; left, right and bottom stay 0.
                    dialog.setView(view, 0, androidx.appcompat.widget.n_2.h(activity18, 10), 0, 0);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity18.getString(R.string.close), new IgnoreClickListener());
                    dialog.show();
                    return false;

                } else if (itemId == R.id.action_email) {
                    Context context4 = act.activityRef;
                    String str13 = new StringBuilder().append(context4.getString(R.string.app_name)).append(" v").toString();
                    try {
                        String packageName = context4.getPackageName();
                        // If the lookup throws, str2 stays null and the concatenation below writes
                        // it as "null".
                        str2 = context4.getPackageManager().getPackageInfo(packageName, 0).versionName;
                    } catch (PackageManager.NameNotFoundException e6) {
                    }
                    String str14 = str13 + str2;
                    // SENDTO with a bare mailto: URI limits the choice to email apps. The
                    // recipient goes in EXTRA_EMAIL as an array.
                    Intent intent4 = new Intent("android.intent.action.SENDTO");
                    intent4.setData(Uri.parse("mailto:"));
                    intent4.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@developer.example"});
                    intent4.putExtra("android.intent.extra.SUBJECT", str14);
                    context4.startActivity(Intent.createChooser(intent4, null));
                    return false;

                } else if (itemId == R.id.action_rate) {
                    UrlLauncher.openPlayStore(act.activityRef);
                    return false;

                } else if (itemId == R.id.menu_more_apps) {
                    // This dialog has its own close view, so no dialog button is added, unlike the
                    // other dialogs.
                    MainActivity activity17 = act.activityRef;
                    AlertDialog dialog2 = new AlertDialog.Builder(activity17).create();
                    View view2 = activity17.getLayoutInflater().inflate(R.layout.dialog_more_apps, null);

                    View imageMg = view2.findViewById(R.id.imageMg);
                    View imageZms = view2.findViewById(R.id.imageZms);
                    View imageIc = view2.findViewById(R.id.imageIc);
                    View imageVM = view2.findViewById(R.id.imageVgm);
                    View imageBnM = view2.findViewById(R.id.imageBnm);
                    View imageClose = view2.findViewById(R.id.linearButtonClose);

                    imageMg.setOnClickListener(new MoreAppsFacebookListener(activity17));
                    imageZms.setOnClickListener(new MoreAppsZmsListener(activity17));
                    imageIc.setOnClickListener(new MoreAppsIcListener(activity17));
                    imageVM.setOnClickListener(new MoreAppsVgmListener(activity17));
                    imageBnM.setOnClickListener(new MoreAppsBnmListener(activity17));
                    // Only the close listener gets the dialog; the app link listeners receive just
                    // the activity.
                    imageClose.setOnClickListener(new MoreAppsCloseListener(dialog2));

                    dialog2.setView(view2);
                    dialog2.show();
                    return false;

                } else {
                    return false;
                }
            } else {

                // The title is the app name, then " v", then the version name.
                Context context3 = act.activityRef;
                AlertDialog dialog3 = new AlertDialog.Builder(context3).create();
                StringBuilder builder3 = new StringBuilder(context3.getString(R.string.app_name)).append(" v");
                try {
                    String packageName = context3.getPackageName();
                    // str2 is shared with the email branch. Only one branch runs per click, so it
                    // is still null here.
                    str2 = context3.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e5) {
                }
                dialog3.setTitle(builder3.append(str2).toString());
                dialog3.setIcon(R.mipmap.ic_launcher);
                dialog3.setMessage(context3.getString(R.string.aboutDesc));
                dialog3.setButton(DialogInterface.BUTTON_POSITIVE, context3.getString(R.string.close), new IgnoreClickListener());
                dialog3.show();
                return false;

            }
        }
    }
}
