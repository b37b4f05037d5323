/*
 * Gaining focus does nothing; only losing focus calls applyText, which ignores text that is not
 * yet a colour.
 */
package dialogs;

import android.view.View;

/**
 * Leaving the hex field applies its text.
 */
public final class ColorFocusListener implements View.OnFocusChangeListener {
    public final ColorPickerDialog picker;

    public ColorFocusListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            picker.applyText();
        }
    }
}
