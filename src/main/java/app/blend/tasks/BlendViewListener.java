/*
 * Callback interface the blend view calls as the user taps and drags its stickers.
 */
package app.blend.tasks;

import app.sticker.StickerItem;

/**
 * Events of the blend view about its stickers.
 */
public interface BlendViewListener {
    void onDoubleTapOutside();

    void onStickerZoomDrag(StickerItem sticker);

    void onStickerTapped(StickerItem sticker);
}
