/*
 * Builds the background picker over ten swatch ImageViews inside the given panel and gives each
 * one a SwatchClickListener that carries its array index and the shared EraserColorPairBinder. The
 * chosen swatch shows zero padding and every other swatch shows paddingPx on all four sides. The
 * activity's reset path applies that same rule for index 0.
 */
package com.obletix.sticker.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.n_2;

import com.obletix.backremove.R;

public final class BackgroundSwatchPicker {

    /** Marker type for the swatch selection callback. */
    public interface SwatchSelectionListener {
    }

    public static final int[] PADDING_PAIR = {3, 8};

    public final SwatchSelectionListener selectionListener;
    public int paddingPx;
    public final ImageView[] swatchViews;

    public BackgroundSwatchPicker(Activity activity,
                                  LinearLayout panelRoot,
                                  EraserColorPairBinder listener) {
        this.paddingPx = n_2.h(activity, 5);

        // The order of this array fixes each swatch's index, which is passed to
        // onColorPairSelected. Index 0, the light grid, is the one the activity's reset selects.
        this.swatchViews = new ImageView[]{
                panelRoot.findViewById(R.id.imageLightGrid),
                panelRoot.findViewById(R.id.imageDarkGrid),
                panelRoot.findViewById(R.id.imagePinkGrid),
                panelRoot.findViewById(R.id.imageGreenGrid),
                panelRoot.findViewById(R.id.imageBlueGrid),
                panelRoot.findViewById(R.id.imageYellowCircle),
                panelRoot.findViewById(R.id.imagePinkCircle),
                panelRoot.findViewById(R.id.imageBlueCircle),
                panelRoot.findViewById(R.id.imageGreenCircle),
                panelRoot.findViewById(R.id.imageVioletCircle)
        };

        // The binder is kept as a SwatchSelectionListener so the activity can cast it back to
        // EraserColorPairBinder and call onColorPairSelected(0) when settings are reset.
        this.selectionListener = listener;

        // Wire up a click listener per swatch.
        for (int i = 0; i < swatchViews.length; i++) {
            final int index = i; // effectively final copy of the loop variable
            swatchViews[i].setOnClickListener(new SwatchClickListener(this, index, listener));
        }
    }
}
