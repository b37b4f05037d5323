/*
 * Applies the hex text on any editor action, whatever actionId or event arrives.
 */
package dialogs;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key applies the hex text.
 */
public final class ColorEditorActionListener implements TextView.OnEditorActionListener {
    public final ColorPickerDialog picker;

    public ColorEditorActionListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        picker.applyText();
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
