/*
 * Dialog button handler that opens the system details screen for this app, where the user can
 * change its permissions.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.base.BaseActivity;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public OpenAppSettingsListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI from the running app's own package name; the settings action uses
        // it to pick which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
