/*
 * Binds one swatch index to pickRecent; the index must be 0 to 3, matching the size of the recent
 * arrays.
 */
package dialogs;

import android.view.View;

/**
 * A recent-colour swatch sets the picker to its colour.
 */
public final class ColorSwatchClickListener implements View.OnClickListener {
    public final ColorPickerDialog picker;
    public final int index;

    public ColorSwatchClickListener(ColorPickerDialog picker, int index) {
        this.picker = picker;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        picker.pickRecent(index);
    }
}
