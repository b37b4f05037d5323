/*
 * Handles a tap on one swatch: it gives the tapped view zero padding and every other swatch in the
 * picker paddingPx on all sides. It then passes its own index to the EraserColorPairBinder, which
 * matches the rule the activity's reset applies for index 0.
 */
package com.obletix.sticker.ui;

import android.view.View;

public final class SwatchClickListener implements View.OnClickListener {
    public final BackgroundSwatchPicker picker;
    public final int index;

    /**
     * Stored under the marker interface but cast back in onClick; the constructor accepts only an
     * EraserColorPairBinder, so the cast always succeeds.
     */
    public final BackgroundSwatchPicker.SwatchSelectionListener listener;

    public SwatchClickListener(BackgroundSwatchPicker picker, int index,
                               EraserColorPairBinder listener) {
        this.picker = picker;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Highlight the tapped swatch, clear the rest, notify listener
        for (int j = 0; j < picker.swatchViews.length; j++) {
            if (index == j) {
                picker.swatchViews[j].setPadding(0, 0, 0, 0);
            } else {
                picker.swatchViews[j].setPadding(
                        picker.paddingPx, picker.paddingPx, picker.paddingPx, picker.paddingPx);
            }
        }
        ((EraserColorPairBinder) listener).onColorPairSelected(index);
    }
}
