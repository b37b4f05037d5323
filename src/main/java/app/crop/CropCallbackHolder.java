/*
 * Plain static slots, so a callback stored here keeps its object reachable until it is replaced or
 * cleared.
 */
package app.crop;

import android.graphics.Typeface;
import android.net.Uri;

/**
 * Shared state of the crop screen: the callback that receives a crop started with
 * ZOMBO_CROP_USE 2, the typeface of its labels, and whether a sticker was saved.
 */
public final class CropCallbackHolder {

    public static CropCallback callback;
    public static Typeface typeface;
    public static boolean saved;

    public interface CropCallback {
        /** resultUri is the cropped file, or null when cropping failed. */
        void onCropResult(Uri resultUri, boolean isCircle);
    }
}
