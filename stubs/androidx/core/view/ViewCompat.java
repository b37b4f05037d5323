// Stand-in for androidx.core (ViewCompat): nested-scroll and elevation helpers over android.view.View.
package androidx.core.view;

import android.view.View;

/**
 * Calls the View methods directly, which exist from API 21, unlike androidx, which also serves
 * older versions.
 */
public class ViewCompat {
    public static void setNestedScrollingEnabled(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }

    public static boolean startNestedScroll(View view, int axes) {
        return view.startNestedScroll(axes);
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static void stopNestedScroll(View view) {
        view.stopNestedScroll();
    }
}
