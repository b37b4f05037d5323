/*
 * Extends the base colour picker with a ratio choice. It hands the base class a null listener and
 * overrides deliver, so the confirmed colour goes out only through ratioListener together with
 * RATIOS[selectedRatio]. The picker view and the colour fields are public and start empty.
 */
package colordialog;

import android.app.Activity;
import android.view.View;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.obletix.view.ColorRoundedRectView;

import callbacks.ColorRatioListener;
import dialogs.ColorPickerDialog;

/**
 * The colour picker of dialog_color_picker_ratio, plus a width/height ratio chosen from nine
 * tiles. The chosen tile is static, so it carries over to the next dialog.
 */
public class RatioColorPickerDialog extends ColorPickerDialog {
    /** Width/height per tile index, in the order of CallbackAdapter's tile array. */
    public static final float[] RATIOS = {4 / 3f, 16 / 9f, 3 / 2f, 5 / 4f, 1f, 3 / 4f, 9 / 16f, 2 / 3f, 4 / 5f};
    /**
     * Starts at 0, so without a tap the ratio is 4/3.
     */
    public static int selectedRatio;

    public View dialogView;
    public ColorPickerView colorPickerView;
    public final ColorRoundedRectView[] recentColorPanels = new ColorRoundedRectView[4];
    public int selectedColor;
    public int unselectedColor;
    public final ColorRatioListener ratioListener;

    public RatioColorPickerDialog(Activity activity, int color, int[] recent, ColorRatioListener listener) {
        super(activity, color, recent, null);
        this.ratioListener = listener;
    }

    @Override
    public ColorPickerView picker() {
        // Returns null until colorPickerView is assigned.
        return colorPickerView;
    }

    @Override
    public void deliver() {
        // With tile 1 chosen, the listener gets the current colour and 16/9, about 1.778.
        ratioListener.onColorRatioPicked(color, RATIOS[selectedRatio]);
    }
}
