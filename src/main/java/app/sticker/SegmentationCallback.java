/*
 * A MaskState.Callback that holds only the eraser activity; SetBitmapTask reaches the eraser panel
 * through it.
 */
package app.sticker;

import com.obletix.sticker.ui.StickerEraserActivity04;

import app.ads.MaskState;

public final class SegmentationCallback implements MaskState.Callback {
    public final StickerEraserActivity04 activity;

    public SegmentationCallback(StickerEraserActivity04 activity) {
        this.activity = activity;
    }
}
