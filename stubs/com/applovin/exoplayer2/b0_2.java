// Stand-in for a merged lambda under a shortened AppLovin ExoPlayer name (b0), used after a fetch succeeds: continues with an empty result.
package com.applovin.exoplayer2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b0_2 implements SuccessContinuation<Object, Object> {
    public final int c;

    public b0_2(int kind) {
        this.c = kind;
    }

    public Task<Object> then(Object result) {
        return Tasks.forResult(null);
    }
}
