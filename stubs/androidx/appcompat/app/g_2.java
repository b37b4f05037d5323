// Stand-in for androidx.appcompat (shortened g_2, AlertDialog under its minified name); a_2 is its Builder.
package androidx.appcompat.app;

import android.content.Context;

public final class g_2 {
    private g_2() {
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
