/*
 * Runnable that waits briefly and then frees a blend view's bitmaps. It recycles and clears the
 * back image, the four control icons and, for each sticker, its bitmap, outline and cached bitmap,
 * and then drops the sticker list.
 */
package app.blend.tasks;

import com.obletix.blend.ui.BlendImageView;
import app.sticker.StickerBitmapCache;
import app.sticker.StickerItem;

import app.ads.BitmapUtils;

public final class BitmapReleaseTask implements Runnable {
    public final BlendImageView view;

    public BitmapReleaseTask(BlendImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Waits 100 ms before freeing; an interrupt is only logged, and the release still goes
            // ahead.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        final BlendImageView v = view;
        BitmapUtils.recycleBitmap(v.backBitmap);
        // Each field is nulled right after recycling, so later code finds null rather than a
        // recycled bitmap.
        v.backBitmap = null;
        BitmapUtils.recycleBitmap(v.deleteIcon);
        v.deleteIcon = null;
        BitmapUtils.recycleBitmap(v.moveIcon);
        v.moveIcon = null;
        BitmapUtils.recycleBitmap(v.rotateIcon);
        v.rotateIcon = null;
        BitmapUtils.recycleBitmap(v.flipIcon);
        v.flipIcon = null;

        if (v.stickers != null) {
            for (int i = 0; i < v.stickers.size(); i++) {
                StickerItem sticker = v.stickers.get(i);
                BitmapUtils.recycleBitmap(sticker.bitmap);
                sticker.bitmap = null;
                BitmapUtils.recycleBitmap(sticker.outlineBitmap);
                sticker.outlineBitmap = null;
                StickerBitmapCache cache = sticker.bitmapCache;
                BitmapUtils.recycleBitmap(cache.bitmap);
                cache.bitmap = null;
            }
            // Nulling the list means a second run skips the whole sticker loop.
            v.stickers = null;
        }
    }
}
