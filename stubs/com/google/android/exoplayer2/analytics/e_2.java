// Stand-in for a merged lambda under a shortened ExoPlayer name (analytics.e), used as Firebase Remote Config's fetch step: no server here, so the fetch ends with no remote values.
package com.google.android.exoplayer2.analytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class e_2 implements Continuation<Object, Task<Object>> {
    public final ConfigFetchHandler c;
    public final long d;

    public e_2(ConfigFetchHandler fetcher, long minimumFetchIntervalSeconds) {
        this.c = fetcher;
        this.d = minimumFetchIntervalSeconds;
    }

    public Task<Object> then(Task<Object> cachedConfigs) {
        return Tasks.forResult(null);
    }
}
