/*
 * Mutable state of one sticker, read by the editor and by StickerBitmapRenderer; getBitmap builds
 * a mirrored copy on demand and reuses it.
 */
package app.sticker;

import android.graphics.Bitmap;

import java.util.Comparator;

import app.ads.BitmapUtils;
import geometry.Vector2;

/**
 * One picture placed on the blend background. position is its centre in background-bitmap space,
 * rotation is in radians, opacity runs 5..100 and outlineWidth is the soft edge in percent.
 */
public final class StickerItem {
    public long id;
    public Bitmap bitmap;
    public Bitmap outlineBitmap;
    public String path;
    public int width;
    public int height;
    public float scaleX = 1;
    public float scaleY = 1;
    public float rotation;
    public float savedRotation;
    public Vector2 position = new Vector2();
    public float translateX;
    public float translateY;
    public int opacity = 100;
    public int outlineWidth;
    public boolean flipped;
    public boolean keepAspectRatio = true;
    public boolean snapEnabled = true;
    public int zOrder;
    public float dragOffsetX;
    public float dragOffsetY;
    public StickerBitmapCache bitmapCache = new StickerBitmapCache();

    private Bitmap mirrored;
    private Bitmap mirroredFrom;

    /** The picture as drawn: mirrored left to right while flipped. */
    public Bitmap getBitmap() {
        // Not flipped, or no picture: the original bitmap, which may be null, is returned as it
        // is.
        if (!flipped || bitmap == null) {
            return bitmap;
        }
        // The mirror is rebuilt the first time, after bitmap is replaced, or after the cached copy
        // is recycled; otherwise repeated calls return the same object.
        if (mirroredFrom != bitmap || mirrored == null || mirrored.isRecycled()) {
            mirrored = BitmapUtils.flipHorizontal(bitmap);
            mirroredFrom = bitmap;
        }
        return mirrored;
    }

    /** Highest zOrder first, so index 0 is the topmost sticker. */
    public static final Comparator<StickerItem> zOrderComparator = new Comparator<StickerItem>() {
        @Override
        public int compare(StickerItem a, StickerItem b) {
            // The reversed Integer.compare sorts in descending order (zOrders 1, 3, 2 become 3, 2,
            // 1) and cannot overflow as subtraction could.
            return Integer.compare(b.zOrder, a.zOrder);
        }
    };
}
