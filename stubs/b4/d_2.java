// Stand-in for a shortened ad-SDK logger (b4.d_2): logs an error with its cause.
package b4;

import android.util.Log;

public final class d_2 {
    public static void b(String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }
}
