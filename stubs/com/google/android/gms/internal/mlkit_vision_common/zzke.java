// Stand-in for ML Kit vision common telemetry (zzke, obfuscated): logs an input image's size; plain stand-in, logs nothing.
package com.google.android.gms.internal.mlkit_vision_common;

public final class zzke {
    public static void zza(zzkc component, int format, int source, long startMs, int height, int width, int byteCount, int rotation) {
    }
}
