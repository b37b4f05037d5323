/*
 * Single-method callback a picker dialog calls once the user confirms; color is an Android colour
 * int.
 */
package callbacks;

/**
 * Receives the colour confirmed in a colour picker dialog.
 */
public interface ColorPickListener {
    void onColorPicked(int color);
}
