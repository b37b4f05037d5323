/*
 * ratio is width over height, taken from RatioColorPickerDialog.RATIOS; for example 16/9 is about
 * 1.78.
 */
package callbacks;

/**
 * Receives the colour and the width/height ratio confirmed in the ratio colour dialog.
 */
public interface ColorRatioListener {
    void onColorRatioPicked(int color, float ratio);
}
