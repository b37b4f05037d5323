// Stand-in for a DivKit-like typeface provider merged into the app's UiHelper.
package app.typeface;

import android.graphics.Typeface;

public interface FontResolver {
    Typeface getTypeface(int weight);
}
