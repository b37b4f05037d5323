/*
 * Every change flows through the picker view: the hex text and the swatches call setColor on it,
 * and onColorChanged stores the colour, paints the preview and rewrites the text. The updating
 * flag breaks the text-to-picker-to-text loop. The view fields are public and must be set before
 * any listener fires, because nothing here assigns them.
 */
package dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.obletix.view.ColorRoundedRectView;

import callbacks.ColorPickListener;

/**
 * State of a colour picker dialog whose views the caller wires from dialog_color_picker_v2: the
 * picker, the hex text and the recent swatches all set one colour, shown in newColorPanel; OK
 * hands it to the listener.
 */
public class ColorPickerDialog implements ColorPickerView.OnColorChangedListener {
    public View rootView;
    public EditText colorEdit;
    public ColorPickerView pickerView;
    public ColorRoundedRectView newColorPanel;
    public final ColorRoundedRectView[] recentPanels = new ColorRoundedRectView[4];
    public final int[] recentColors = new int[4];
    public int color;
    public final ColorPickListener listener;
    /** True while the picker and the hex text update each other, so neither feeds back. */
    public boolean updating;

    public ColorPickerDialog(Activity activity, int color, int[] recent, ColorPickListener listener) {
        this.color = color;
        // Copies the first four recent colours; an array shorter than four throws.
        System.arraycopy(recent, 0, recentColors, 0, 4);
        this.listener = listener;
    }

    public ColorPickerView picker() {
        return pickerView;
    }

    @Override
    public void onColorChanged(int newColor) {
        color = newColor;
        newColorPanel.setInnerColor(newColor);
        if (!updating) {
            updating = true;
            // Drops the alpha and writes six upper-case hex digits; for example, 0xFF336699
            // becomes #336699.
            colorEdit.setText(String.format("#%06X", newColor & 0xFFFFFF));
            updating = false;
        }
    }

    /** Applies the hex text (with or without "#"); text that is no colour is left alone. */
    public void applyText() {
        if (updating) {
            return;
        }
        String text = colorEdit.getText().toString().trim();
        try {
            // Color.parseColor needs a complete colour, so partial text such as #33 throws and is
            // skipped while the user types.
            int parsed = Color.parseColor(text.startsWith("#") ? text : "#" + text);
            updating = true;
            // The true asks the picker to call onColorChanged; updating is already set, so the
            // text is left as typed.
            picker().setColor(parsed, true);
        } catch (IllegalArgumentException e) {
            // not a complete colour yet
        } finally {
            // Cleared in finally, so the flag is false again whether the parse failed or setColor
            // ran.
            updating = false;
        }
    }

    public void pickRecent(int index) {
        // Goes through the picker so the preview and text update through onColorChanged; an index
        // outside 0 to 3 throws.
        picker().setColor(recentColors[index], true);
    }

    public void deliver() {
        listener.onColorPicked(color);
    }
}
