/*
 * Saves the current image as a PNG through saveBitmapPng, then on the UI thread dismisses progress
 * and starts PixabaySearchActivity for a result with request code 715, passing the saved file's
 * uri as EXTRA_URI_02. If no file was saved, it dismisses progress and shows an error dialog
 * instead.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;

import com.obletix.backremove.ui.ShadowActivity;
import com.obletix.pixabay.ui.PixabaySearchActivity;

import java.io.File;

public final class PixabayLaunchRunnable implements Runnable {
    public final ShadowActivity activity;

    public PixabayLaunchRunnable(ShadowActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        ShadowActivity act = this.activity;
        File file = ShadowActivity.saveBitmapPng(act);

        if (file != null) {
            // The uri is built before posting so the UI task can capture it as an effectively
            // final local.
            Uri uri = Uri.fromFile(file);
            act.runOnUiSafely(new Runnable() {
                @Override
                public final void run() {
                    PixabayLaunchRunnable task = PixabayLaunchRunnable.this;
                    ShadowActivity act = task.activity;
                    // Progress closes before the launch here, inside the task passed to runOnUiSafely.
                    act.dismissProgressDialog();
                    Intent intent = new Intent(act.context, PixabaySearchActivity.class);
                    intent.putExtra("EXTRA_URI_02", uri);
                    act.context.startActivityForResult(intent, 715);
                }
            });
        } else {
            act.dismissProgressDialog();
            act.showErrorDialog(false);
        }
    }
}
