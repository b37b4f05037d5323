// Stand-in for AppLovin's ExoPlayer copy (Log): writes to the Android log.
package com.applovin.exoplayer2.util;

public final class Log {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
