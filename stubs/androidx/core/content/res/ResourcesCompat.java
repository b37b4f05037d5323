// Stand-in for androidx.core (ResourcesCompat): loads a font resource through the framework Resources.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class ResourcesCompat {
    public static Typeface getFont(Context context, int id) {
        // Uses the framework getFont, which needs API 26, unlike androidx, which also loads fonts
        // on older versions.
        return context.getResources().getFont(id);
    }
}
