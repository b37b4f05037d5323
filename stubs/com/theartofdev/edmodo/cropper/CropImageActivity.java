// Stand-in for Android-Image-Cropper (CropImageActivity, the app's fork): a crop screen. It reads the source and options from "CROP_IMAGE_EXTRA_BUNDLE", lets the user place the crop window and confirm, writes the cropped picture to a file and answers request 203 with "CROP_IMAGE_EXTRA_RESULT" (ZOMBO_CROP_USE 0), or hands the file to app.crop.CropCallbackHolder.callback (ZOMBO_CROP_USE 2).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.crop.CropCallbackHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity implements View.OnClickListener {

    /** Longest side a picture is decoded at. */
    private static final int MAX_SIZE = 2048;

    private CropImageOptions options;
    private CropImageView cropImageView;
    private int cropUse;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        if (options == null) {
            options = new CropImageOptions();
        }
        cropUse = getIntent().getIntExtra("ZOMBO_CROP_USE", 0);

        cropImageView = new CropImageView(this, options);
        cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(this);
        Button cropButton = new Button(this);
        cropButton.setText(android.R.string.ok);
        cropButton.setOnClickListener(this);

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(cropButton, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);

        Bitmap bitmap = decode(source);
        if (bitmap == null) {
            finishWith(null);
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private Bitmap decode(Uri source) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(source);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_SIZE) {
                opts.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            return turnByExif(source, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Turns the picture upright by its EXIF orientation (3, 6, 8), as the library does on load. */
    private Bitmap turnByExif(Uri source, Bitmap bitmap) {
        int degrees = 0;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            degrees = orientation == 3 ? 180 : orientation == 6 ? 90 : orientation == 8 ? 270 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            onBackPressed();
            return;
        }
        Uri result = null;
        // Cropping and writing run on the main thread here; the library crops in a background
        // task.
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped != null) {
            String ext = options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ext);
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality is fixed at 95 here. The library takes the quality from the options and
                // writes to the options' output URI when one is set.
                cropped.compress(options.outputCompressFormat, 95, out);
                out.close();
                result = Uri.fromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finishWith(result);
    }

    /** Delivers the cropped file (null when cropping failed) the way the caller asked for it. */
    private void finishWith(Uri result) {
        if (cropUse == 2) {
            CropCallbackHolder.CropCallback callback = CropCallbackHolder.callback;
            if (callback != null) {
                callback.onCropResult(result, options.cropShape != CropImageView.CropShape.RECTANGLE);
            }
        } else if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(result)));
        }
        finish();
    }
}
