/*
 * Runnable, started on its own thread by DelayedOpenTask, that passes a launch of the cropper
 * screen for one image URI to the host's runOnUiSafely. When the activity is in crop mode 1, the
 * cropper is set up with a rectangular crop window and guidelines, and is started for a result
 * with request code 203. An exception caught here shows a non-fatal error dialog, and the progress
 * dialog is then dismissed.
 */
package app.blend.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.obletix.backremove.R;
import com.obletix.blend.ui.BlendImageActivity;

import app.base.BaseActivity;
import app.crop.CropCallbackHolder;
import app.ui.crop.ImageGalleryUtils;

public final class CropLaunchTask implements Runnable {
    public final BlendImageActivity activity;
    public final Uri uri;

    public CropLaunchTask(BlendImageActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        BaseActivity host = activity;
        try {
            Runnable action = () -> {
                final BlendImageActivity act = activity;
                // The cropper is only launched in crop mode 1
                if (act.cropMode == 1) {
                    // Clears any earlier static crop callback before the new crop begins.
                    CropCallbackHolder.callback = null;
                    ImageGalleryUtils.loadLocalizedStrings(act.activity);
                    CropImageOptions opts = new CropImageOptions();
                    opts.guidelines = CropImageView.Guidelines.ON;
                    opts.cropShape = CropImageView.CropShape.RECTANGLE;
                    opts.multiTouchEnabled = false;
                    opts.maxZoom = 2;
                    opts.showCropOverlay = true;
                    opts.scaleType = CropImageView.ScaleType.CENTER_INSIDE;
                    opts.autoZoomEnabled = true;
                    // A padding ratio of zero makes the first crop window cover the whole image.
                    opts.initialCropWindowPaddingRatio = 0.0f;
                    opts.borderLineColor = act.getResources().getColor(R.color.brr_green);
                    // -1 is the int color for opaque white.
                    opts.guidelinesColor = -1;
                    // validate() checks the option values before they are packed into the bundle.
                    opts.validate();
                    ComponentActivity ctx = act.activity;
                    Intent intent = new Intent();
                    intent.setClass(ctx, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // CropImageActivity reads its source and options from these keys inside the
                    // "CROP_IMAGE_EXTRA_BUNDLE" extra.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", opts);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    intent.putExtra("ZOMBO_CROP_USE", 0);
                    ctx.startActivityForResult(intent, 203);
                }
            };
            host.runOnUiSafely(action);
        } catch (Exception e) {
            e.printStackTrace();
            host.showErrorDialog(false);
        }
        // Runs once the action has been handed over, whether or not an exception was caught.
        host.dismissProgressDialog();
    }
}
