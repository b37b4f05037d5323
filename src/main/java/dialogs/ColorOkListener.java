/*
 * Dismisses the dialog first and then calls deliver, so the listener gets the last colour set by
 * the picker, the text or a swatch.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * OK: closes the dialog and hands the colour on.
 */
public final class ColorOkListener implements View.OnClickListener {
    public final ColorPickerDialog picker;
    public final Dialog dialog;

    public ColorOkListener(ColorPickerDialog picker, Dialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        picker.deliver();
    }
}
