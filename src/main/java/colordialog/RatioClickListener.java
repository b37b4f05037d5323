/*
 * Writes the static ratio choice and repaints every tile, so exactly one tile shows the selected
 * colour.
 */
package colordialog;

import android.view.View;
import android.widget.ImageView;

/**
 * A ratio tile: selects its ratio and highlights it.
 */
public final class RatioClickListener implements View.OnClickListener {
    public final RatioColorPickerDialog picker;
    public final ImageView[] views;
    public final int index;

    public RatioClickListener(RatioColorPickerDialog picker, ImageView[] views, int index) {
        this.picker = picker;
        this.views = views;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The choice is static, so it also sets the ratio of the next dialog; index must be below
        // RATIOS.length (9) or deliver throws.
        RatioColorPickerDialog.selectedRatio = index;
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundColor(i == index ? picker.selectedColor : picker.unselectedColor);
        }
    }
}
