/*
 * Starts view intents for web links, raw URIs and the store page of this app's package.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.obletix.backremove.R;

public final class UrlLauncher {

    public static void openUrl(Activity activity, String weblink) {

        if (!weblink.startsWith("http://") && !weblink.startsWith("https://")) {
            weblink = "http://" + weblink;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(weblink));
        activity.startActivity(intent);
    }

    /**
     * Unlike openUrl, the text is used as given, and a failed start propagates to the caller.
     */
    public static void openUri(Activity activity, String uriText) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriText));
        activity.startActivity(intent);
    }

    public static void openPlayStore(Activity activity) {
        String appName = "com.obletix.backremove";
        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="
                + appName));

        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.noGooglePlay), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
