/*
 * Starts the image cropper for a picture chosen in the main activity and sends the cropped result
 * on to the sticker eraser screen. run schedules the launch through runOnUiSafely and closes the
 * progress dialog straight after, without waiting for the crop. The launch first registers a
 * static CropCallbackHolder callback, then fills CropImageOptions and starts CropImageActivity for
 * request code 203. The callback later receives the cropped Uri.
 */
package listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.base.BaseActivity;
import app.crop.CropCallbackHolder;
import app.ui.crop.ImageGalleryUtils;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;
import com.obletix.sticker.ui.StickerEraserActivity04;

public final class MainCropTask implements Runnable {

    public final MainActivity activity;
    public final Uri imageUri;

    public MainCropTask(MainActivity act, Uri uri) {
        this.activity = act;
        this.imageUri = uri;
    }

    @Override
    public void run() {
        BaseActivity act = activity;
        try {
            // The body runs only when runOnUiSafely invokes it. Exceptions thrown later inside it
            // are not caught by the catch below.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The callback lives in a static field that ShareCropTask also writes, so the
                    // most recent launch owns it. It must be set before the cropper starts so the
                    // result has somewhere to go.
                    CropCallbackHolder.callback = new CropCallbackHolder.CropCallback() {
                        @Override
                        public void onCropResult(Uri resultUri, boolean saveClicked) {
                            MainActivity main = activity;
                            // A null result means no crop came back. The error dialog leaves this
                            // activity open, while ShareCropTask's finishes it.
                            if (resultUri != null) {
                                String path = resultUri.getPath();
                                // The eraser receives the crop's file path, saveClicked as
                                // IS_CIRCLE and IS_SHARE_SAVE set to true. It is started for
                                // request code 3, so its result comes back to the main activity.
                                Intent intent = new Intent(main.activityRef, StickerEraserActivity04.class);
                                intent.putExtra("IMAGE_PATH", path);
                                intent.putExtra("IS_CIRCLE", saveClicked);
                                intent.putExtra("IS_SHARE_SAVE", true);
                                main.startActivityForResult(intent, 3);
                            } else {
                                main.showErrorDialog(false);
                            }
                        }
                    };
                    ImageGalleryUtils.loadLocalizedStrings(activity.activityRef);
                    CropImageOptions options = new CropImageOptions();
                    options.guidelines = CropImageView.Guidelines.ON;
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    options.multiTouchEnabled = false;
                    // Zoom is capped at 2x, and with multi-touch off a single touch drives the
                    // crop window. A padding ratio of 0 starts the window with no padding around
                    // the image.
                    options.maxZoom = 2;
                    options.showCropOverlay = true;
                    options.scaleType = CropImageView.ScaleType.CENTER_INSIDE;
                    options.initialCropWindowPaddingRatio = 0;
                    // PNG output is lossless and keeps transparency in the cropped file.
                    options.outputCompressFormat = Bitmap.CompressFormat.PNG;
                    options.borderLineColor = activity.getResources().getColor(R.color.brr_green);
                    options.guidelinesColor = -1;
                    ComponentActivity context = activity.activityRef;
                    // validate rejects out-of-range option values by throwing, before anything is
                    // launched.
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(context, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The source Uri and the options travel in a nested bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE, the layout CropImageActivity reads. ZOMBO_CROP_USE
                    // is a separate extra outside that bundle.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    intent.putExtra("ZOMBO_CROP_USE", 2);
                    // Started from activityRef with request code 203, so that activity receives
                    // the cropper's result.
                    context.startActivityForResult(intent, 203);
                }
            };
            act.runOnUiSafely(runnable);
        } catch (Exception e) {
            // If building or launching throws, the error is logged and the error dialog is
            // shown.
            e.printStackTrace();
            act.showErrorDialog(false);
        }
        // Reached on both the scheduled path and the error path, so the progress dialog is closed
        // either way.
        act.dismissProgressDialog();
    }
}
