// Stand-in for a DivKit-like text style merged into the app's UiHelper.
package app.text;

import android.graphics.Typeface;

public class TextStyle {
    public final float fontSizePx;
    public final Typeface typeface;
    public final float shadowDx;
    public final float shadowDy;
    public final int color;

    public TextStyle(float fontSizePx, Typeface typeface, float shadowDx, float shadowDy, int color) {
        this.fontSizePx = fontSizePx;
        this.typeface = typeface;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.color = color;
    }
}
