// Stand-in for androidx.core (shortened d0.f, ResourcesCompat): loads a font resource.
package d0;

import android.content.Context;
import android.graphics.Typeface;

public final class f {
    private f() {
    }

    public static Typeface b(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
