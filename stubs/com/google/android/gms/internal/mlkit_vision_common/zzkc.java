// Stand-in for ML Kit vision common telemetry (zzkc, obfuscated): names the component being logged.
package com.google.android.gms.internal.mlkit_vision_common;

public final class zzkc {
    public final String name;

    private zzkc(String name) {
        this.name = name;
    }

    public static zzkc zzb(String name) {
        return new zzkc(name);
    }
}
