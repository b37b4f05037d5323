// Stand-in for ML Kit vision common telemetry (zzkc, obfuscated): the component a log entry names; plain stand-in.
package com.google.android.gms.internal.mlkit_vision_common;

public final class zzkc {
    public static zzkc zzb(String name) {
        return new zzkc();
    }
}
