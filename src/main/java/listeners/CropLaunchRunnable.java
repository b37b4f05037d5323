/*
 * Opens the image cropper for the stored uri with a fixed set of options, returning the result to
 * the activity under request code 203. The runnable itself only posts the option setup and launch
 * through runOnUiSafely, then dismisses the progress dialog. If the post throws, an error dialog
 * is shown before that dismissal.
 */
package listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;
import app.ui.crop.ImageGalleryUtils;
import app.base.BaseActivity;

public final class CropLaunchRunnable implements Runnable {
    public final ShadowActivity activity;
    public final Uri uri;

    public CropLaunchRunnable(ShadowActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }


    @Override
    public final void run() {
        BaseActivity act = this.activity;
        try {
            // Option setup and the launch both happen inside the task given to runOnUiSafely. This try
            // only covers the hand-off.
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    CropLaunchRunnable act = CropLaunchRunnable.this;
                    ImageGalleryUtils.loadLocalizedStrings(act.activity.context);

                    // Rectangular crop with guidelines on, single-touch, zoom up to 2, and a crop
                    // window starting at the image edges because the padding ratio is 0; output is
                    // PNG.
                    CropImageOptions options = new CropImageOptions();
                    options.guidelines = CropImageView.Guidelines.ON;
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    options.multiTouchEnabled = false;
                    options.maxZoom = 2;
                    options.showCropOverlay = true;
                    options.scaleType = CropImageView.ScaleType.CENTER_INSIDE;
                    options.initialCropWindowPaddingRatio = 0.0f;
                    options.outputCompressFormat = Bitmap.CompressFormat.PNG;

                    ShadowActivity act3 = act.activity;
                    options.borderLineColor = act3.getResources().getColor(R.color.brr_green);
                    options.guidelinesColor = -1;

                    ComponentActivity launcher = act3.context;
                    // validate runs after every field is set, so its checks see the final
                    // combination.
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(launcher, CropImageActivity.class);
                    // The source uri and the options travel inside a nested bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE rather than as top-level extras.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", act.uri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

                    intent.putExtra("ZOMBO_CROP_USE", 0);
                    launcher.startActivityForResult(intent, 203);
                }
            };
            act.runOnUiSafely(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            act.showErrorDialog(false);
        }
        // Runs as soon as the hand-off returns, on both the success and the error path, so it can
        // run before the posted launch has happened.
        act.dismissProgressDialog();
    }
}
