/*
 * Reacts to a background swatch choice. It passes the pair index to the activity's chessBoard and
 * redraws it, then turns eraserPanel's alternate eraser colour on when the index matches a
 * PADDING_PAIR entry, and off otherwise, before redrawing the panel.
 */
package com.obletix.sticker.ui;

public final class EraserColorPairBinder implements BackgroundSwatchPicker.SwatchSelectionListener {
    public final StickerEraserActivity04 activity;

    public EraserColorPairBinder(StickerEraserActivity04 activity) {
        this.activity = activity;
    }

    public final void onColorPairSelected(int pairIndex) {
        StickerEraserActivity04 activity = this.activity;
        activity.chessBoard.setColorPairIndex(pairIndex);
        activity.chessBoard.invalidate();

        boolean isPaddingPair = false;
        // Only the first two entries of PADDING_PAIR are compared, so a match anywhere later in
        // that array is ignored.
        for (int i = 0; i < 2; i++) {
            if (BackgroundSwatchPicker.PADDING_PAIR[i] == pairIndex) {
                isPaddingPair = true;
                break;
            }
        }

        if (isPaddingPair) {
            activity.eraserPanel.setAlternateEraserColor(true);
        } else {
            activity.eraserPanel.setAlternateEraserColor(false);
        }
        activity.eraserPanel.invalidate();
    }
}
