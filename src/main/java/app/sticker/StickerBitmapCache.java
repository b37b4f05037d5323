/*
 * Mutable record; the stored bitmap is valid only while flipped and size still match the sticker's
 * current state.
 */
package app.sticker;

import android.graphics.Bitmap;

/**
 * The soft-edged copy of a sticker's bitmap, with the flip state and edge size it was built from.
 */
public final class StickerBitmapCache {
    public Bitmap bitmap;
    public boolean flipped;
    public int size;
}
