/*
 * Starts image picking and image sharing. Both methods read the xiaomiIntegration preference only
 * when DeviceIdentity.isXiaomi() is true. When that preference is set, picking skips the system
 * chooser, and sharing shows an in-app list from ShareAppChooser whose selection goes to
 * ShareTargetCallback. shareImage also exposes the file through a FileProvider URI, and on devices
 * matched by the cached DeviceIdentity.isAmazon check it grants that URI to every installed
 * package.
 */
package app.util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obletix.backremove.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.device.DeviceIdentity;
import model.ShareAppItem;
import share.ShareAppChooser;
import share.ShareAppClickListener;

public final class ShareHelper {

    public static void openImagePicker(BaseActivity baseActivity) {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        // Stays false unless the device check passes, so other devices always get the system
        // chooser.
        boolean xiaomiIntegration = false;
        if (DeviceIdentity.isXiaomi().booleanValue()) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(baseActivity);
            xiaomiIntegration = sharedPref.getBoolean("xiaomiIntegration", false);
        }

        if (xiaomiIntegration) {
            // Request code 714 identifies the pick result in the activity's onActivityResult.
            baseActivity.startActivityForResult(intent, 714);
        } else {
            baseActivity.startActivityForResult(Intent.createChooser(intent, null), 714);
        }
    }

    public static void shareImage(BaseActivity activity, File file) {

        // the Amazon check is cached after the first lookup
        if (DeviceIdentity.isAmazon == null) {
            // Set to false before the lookup, so a failed lookup still leaves a cached value and
            // the check is not retried.
            DeviceIdentity.isAmazon = Boolean.FALSE;
            try {
                DeviceIdentity.isAmazon = Build.MANUFACTURER.contains("Amazon");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Boolean isAmazon = DeviceIdentity.isAmazon;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        // The authority string must match a FileProvider declared for this app, or getUriForFile
        // throws.
        Uri fileUri = FileProvider.getUriForFile(activity, "com.obletix.backremove.fileprovider", file);

        if (isAmazon) {
            PackageManager pm = activity.getPackageManager();
            List<ApplicationInfo> applications = pm.getInstalledApplications(PackageManager.GET_META_DATA);

            // Grants read and write access to each installed package, not only to the app finally
            // chosen.
            for (ApplicationInfo packageInfo : applications) {
                activity.grantUriPermission(packageInfo.packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            ContentResolver cR = activity.getContentResolver();
            // The MIME type comes from the provider and replaces the generic image type set above.
            String mime = cR.getType(fileUri);
            sharingIntent.setType(mime);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // setFlags replaces any existing flags, unlike addFlags in the other branch; the
            // ClipData carries the URI so that the read grant covers it.
            sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ClipData clip = ClipData.newRawUri(null, fileUri);
            sharingIntent.setClipData(clip);
        } else {
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        boolean xiaomiIntegration = false;
        if (DeviceIdentity.isXiaomi()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            xiaomiIntegration = prefs.getBoolean("xiaomiIntegration",false);
        }

        if (xiaomiIntegration) {
            String shareTitle = activity.getString(R.string.share);

            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> resolves = pm.queryIntentActivities(sharingIntent, 0);

            // An empty query result shows a short toast instead of a list.
            if (resolves.size() > 0) {
                // The callback receives this same Intent object and later sets the chosen
                // component on it.
                ShareAppChooser shareAppChooserDialog = new ShareAppChooser(activity, resolves, shareTitle, new ShareTargetCallback(activity, sharingIntent));

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle(shareTitle);

                int numberOfChoice = resolves.size();
                List<ShareAppItem> al = null;
                // Always true here, since resolves is non-empty; the loop adds one item per
                // resolved activity, in query order, labelled through the package manager.
                if (numberOfChoice > 0) {
                    al = new ArrayList<ShareAppItem>();
                    for (int i = 0; i < numberOfChoice; i++) {
                        ResolveInfo info = resolves.get(i);
                        String packageName = info.activityInfo.packageName;
                        String className = info.activityInfo.name;
                        String shareName = info.loadLabel(activity.getPackageManager()).toString();

                        al.add(new ShareAppItem(info, packageName, className, shareName));
                    }
                }
                // AppListAdapter is an inner class, so it is created through the chooser instance;
                // the adapter and the click listener get the same list.
                builder.setAdapter(shareAppChooserDialog.new AppListAdapter(activity, al), new ShareAppClickListener(shareAppChooserDialog, al));
                builder.create().show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.noAppFound), Toast.LENGTH_SHORT).show();
            }


        } else {
            // Wrapping the intent in a chooser shows the system picker even if a default sharing
            // app is set.
            activity.startActivity(Intent.createChooser(sharingIntent, null));
        }
    }
}
