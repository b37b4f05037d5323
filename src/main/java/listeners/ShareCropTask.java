/*
 * Starts the image cropper for an image shared into ShareToRemoveBack and forwards the crop to the
 * sticker eraser screen. run schedules the launch through runOnUiSafely and closes the progress
 * dialog without waiting for the crop. The launch registers the static crop callback first, then
 * builds the cropper options and starts CropImageActivity for request code 203. Unlike
 * MainCropTask, a successful crop starts the eraser without waiting for a result and then finishes
 * this activity.
 */
package listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;

import app.base.BaseActivity;
import app.crop.CropCallbackHolder;
import app.ui.crop.ImageGalleryUtils;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShareToRemoveBack;
import com.obletix.sticker.ui.StickerEraserActivity04;

public final class ShareCropTask implements Runnable {

    public final ShareToRemoveBack activity;
    public final Uri imageUri;

    public ShareCropTask(ShareToRemoveBack act, Uri uri) {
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
                    // The static callback slot is shared with MainCropTask, so whichever task
                    // launched last receives the crop result. It is set before the cropper starts.
                    CropCallbackHolder.callback = new CropCallbackHolder.CropCallback() {
                        @Override
                        public void onCropResult(Uri resultUri, boolean saveClicked) {
                            ShareToRemoveBack share = activity;
                            Log.i("ShareToRemoveBack", "goToImageEraser");
                            // A null result means no crop came back. The error dialog finishes
                            // this activity on OK, unlike MainCropTask's, which leaves it open.
                            if (resultUri != null) {
                                // The path, the saveClicked flag as IS_CIRCLE and IS_SHARE_SAVE
                                // set to true are passed the same way MainCropTask passes them.
                                String path = resultUri.getPath();
                                Intent intent = new Intent(share.activityRef, StickerEraserActivity04.class);
                                intent.putExtra("IMAGE_PATH", path);
                                intent.putExtra("IS_CIRCLE", saveClicked);
                                intent.putExtra("IS_SHARE_SAVE", true);
                                // finish follows startActivity so the share screen leaves the back
                                // stack, and pressing back in the eraser does not return to it.
                                share.startActivity(intent);
                                share.finish();
                            } else {
                                share.showErrorDialog(true);
                            }
                        }
                    };
                    ImageGalleryUtils.loadLocalizedStrings(activity.activityRef);
                    CropImageOptions options = new CropImageOptions();
                    options.guidelines = CropImageView.Guidelines.ON;
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    options.multiTouchEnabled = false;
                    // Zoom is capped at 2x with single-touch cropping, and a padding ratio of 0
                    // starts the crop window with no padding around the image.
                    options.maxZoom = 2;
                    options.showCropOverlay = true;
                    options.scaleType = CropImageView.ScaleType.CENTER_INSIDE;
                    options.initialCropWindowPaddingRatio = 0;
                    // The cropped file is written as PNG, which is lossless and keeps any
                    // transparency.
                    options.outputCompressFormat = Bitmap.CompressFormat.PNG;
                    options.borderLineColor = activity.getResources().getColor(R.color.brr_green);
                    options.guidelinesColor = -1;
                    ComponentActivity context = activity.activityRef;
                    // validate throws on out-of-range option values before the intent is built or
                    // launched.
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(context, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The cropper reads its source and options from this nested bundle;
                    // ZOMBO_CROP_USE is added to the intent itself, outside the bundle.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    intent.putExtra("ZOMBO_CROP_USE", 2);
                    // Request code 203 routes the crop result back to activityRef.
                    context.startActivityForResult(intent, 203);
                }
            };
            // If building or launching throws, the error is logged and the error dialog is
            // shown.
            act.runOnUiSafely(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            act.showErrorDialog(false);
        }
        // Runs after both the scheduled path and the caught failure, so the progress dialog is
        // closed in every case that returns normally.
        act.dismissProgressDialog();
    }
}
