/*
 * Every edit calls applyText. Text written by onColorChanged does not loop back, because updating
 * is true while it is written.
 */
package dialogs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Applies the hex text as it is typed.
 */
public final class ColorTextWatcher implements TextWatcher {
    public final ColorPickerDialog picker;

    public ColorTextWatcher(ColorPickerDialog picker) {
        this.picker = picker;
    }

    /**
     * Only the finished edit matters, so the two earlier hooks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        picker.applyText();
    }
}
