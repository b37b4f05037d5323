// Stand-in for Firebase Remote Config (shortened ConfigFetchHandler): its config cache (f) and executor (c).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class a_2 {
    /** The fetched-config cache; nothing was ever fetched here, so it holds none. */
    public final Cache f = new Cache();
    public final Executor c;

    public a_2(Executor executor) {
        this.c = executor;
    }

    public static final class Cache {
        /** Shortened get(): the cached fetched configs, none. */
        public Task<Object> b() {
            return Tasks.forResult(null);
        }
    }
}
