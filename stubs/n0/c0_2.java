// Stand-in for androidx core ViewCompat (shortened n0.c0): nested-scroll helpers over android.view.View.
package n0;

import android.view.View;

public class c0_2 {
    public static class i_2 {
        public static void t(View view, boolean enabled) {
            view.setNestedScrollingEnabled(enabled);
        }

        public static boolean y(View view, int axes) {
            return view.startNestedScroll(axes);
        }

        public static float i(View view) {
            return view.getElevation();
        }

        public static void z(View view) {
            view.stopNestedScroll();
        }
    }
}
