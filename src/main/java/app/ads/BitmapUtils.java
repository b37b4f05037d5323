/*
 * Static helpers that load, trim, scale, mirror and release Android bitmaps. Both decode methods
 * follow the same two-pass pattern: a bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize turns those into a power-of-two sample size, and a second decode reads the
 * image at that reduced size. decodeSampledFile then rotates by the given degrees and recycles the
 * unrotated bitmap. The other helpers each return a bitmap built from their input, or null.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

import java.io.InputStream;

public final class BitmapUtils
{
    /**
     * Halves both dimensions and doubles the sample size until neither dimension exceeds reqSize.
     * For example, 4000x3000 with reqSize 1000 becomes 2000x1500 (sample 2), then 1000x750 (sample
     * 4), so it returns 4. The options must come from a bounds-only decode so that outWidth and
     * outHeight are set. If 100 halvings are not enough, as with a negative reqSize, it falls back
     * to 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqSize)
    {
        final int MAX_ITERATIONS = 100;
        int sampleSize = 1;
        int iterations = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        while (iterations <= MAX_ITERATIONS)
        {
            if (width > reqSize || height > reqSize)
            {
                width /= 2;
                height /= 2;
                sampleSize *= 2;
                iterations++;
            }
            else
            {
                return sampleSize;
            }
        }
        return 1;
    }

    public static Bitmap cropToContent(Bitmap bitmap)
    {
        // Start values sit past the far edges and end values at -1, so the first visible pixel
        // overwrites all four; with no hits, end stays below start.
        int startX = bitmap.getWidth();
        int startY = bitmap.getHeight();
        int endX = -1;
        int endY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++)
        {
            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                // A pixel counts as content when its alpha byte is above zero. For example, opaque
                // pixels only at (2,3) and (5,7) give a 4x5 crop starting at (2,3).
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xff;
                if (alpha > 0)
                { // pixel not transparent
                    if (x < startX) startX = x;
                    if (x > endX) endX = x;
                    if (y < startY) startY = y;
                    if (y > endY) endY = y;
                }
            }
        }
        if ((endX < startX) || (endY < startY))
        {
            return null; // Bitmap is entirely transparent
        }
        return Bitmap.createBitmap(bitmap, startX, startY, (endX - startX) + 1, (endY - startY) + 1);
    }

    /**
     * The resource must be a VectorDrawable or the cast throws. The bitmap is half the intrinsic
     * width and height, and setting bounds to the canvas size draws the whole vector scaled into
     * it.
     */
    public static Bitmap vectorToBitmap(Context context, int drawableId)
    {
        VectorDrawable drawable = (VectorDrawable) ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth()/2, drawable.getIntrinsicHeight()/2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap scaleToFit(final Bitmap bitmap, int targetSize)
    {
        if (bitmap == null) return null;
        final float width = bitmap.getWidth(), height = bitmap.getHeight();
        // The longer side becomes targetSize and aspect ratio is kept. For example, 400x200 with
        // target 100 gives ratio 0.25 and a 100x50 result.
        final float ratio = width > height ? targetSize / width : targetSize / height;
        int newWidth = Math.round(width * ratio);
        int newHeight = Math.round(height * ratio);
        final int oldWidth = bitmap.getWidth(), oldHeight = bitmap.getHeight();
        final android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale((float) newWidth / oldWidth, (float) newHeight / oldHeight);
        // When rounding yields the original size, an immutable copy is returned instead of a
        // transformed bitmap.
        if (oldWidth == newWidth && oldHeight == newHeight) // Use copy if no resize
        {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        else
        {
            return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, false);
        }
    }

    public static Bitmap flipHorizontal(final Bitmap bitmap)
    {
        if (bitmap == null) return null;
        Matrix matrix = new android.graphics.Matrix();
        // Scaling x by -1 about the centre mirrors the image left to right in place of its own
        // bounds.
        matrix.postScale(-1f, 1f, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void recycleBitmap(final Bitmap bitmap)
    {
        // Skip recycle if null bitmap
        if (bitmap == null) return;
        bitmap.recycle();
    }

    /**
     * orientation is a rotation in degrees passed to postRotate, and 0 skips rotation.
     */
    public static Bitmap decodeSampledFile(final int orientation, final int requestedSize, final String filename)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills options; the bitmap it returns is
        // overwritten below.
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, requestedSize);
        options.inJustDecodeBounds = false;
        bitmap = android.graphics.BitmapFactory.decodeFile(filename, options);
        // Rotate bitmap
        if (orientation != 0)
        {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(orientation);
            final Bitmap decodedBitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Recycle original bitmap
            recycleBitmap(bitmap);
            bitmap = decodedBitmap;
        }
        return bitmap;
    }

    /**
     * Any exception while opening or decoding is printed and the method returns null.
     */
    public static Bitmap decodeSampledUri(BaseActivity activity, Uri imageUri, final int requestedSize)
    {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try
        {
            InputStream in = activity.getContentResolver().openInputStream(imageUri);
            // Decode image size only
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            int sampleSize = calculateInSampleSize(options, requestedSize);
            in.close();

            // The URI is opened a second time because the bounds pass has already consumed the
            // first stream.
            inputStream = activity.getContentResolver().openInputStream(imageUri);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (inputStream != null) inputStream.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
