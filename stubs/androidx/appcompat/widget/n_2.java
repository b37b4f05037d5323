// Stand-in for androidx.appcompat (shortened n_2 helpers): dp-to-pixel conversion and an ordinal range.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.TypedValue;

public final class n_2 {
    private n_2() {
    }

    /** Dips to whole pixels. */
    public static int h(Context context, int dp) {
        return Math.round(i(context, dp));
    }

    /** Dips to pixels. */
    public static float i(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The ordinals 1..count of an enum with count constants. */
    public static int[] d(int count) {
        int[] values = new int[count];
        for (int k = 0; k < count; k++) {
            values[k] = k + 1;
        }
        return values;
    }
}
