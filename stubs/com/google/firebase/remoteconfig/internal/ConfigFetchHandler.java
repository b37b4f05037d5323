// Stand-in for Firebase Remote Config (ConfigFetchHandler): its fetched-config cache and executor.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** The fetched-config cache; nothing was ever fetched here, so it holds none. */
    public final Cache fetchedConfigsCache = new Cache();
    public final Executor executor;

    public ConfigFetchHandler(Executor executor) {
        this.executor = executor;
    }

    public static final class Cache {
        /** The cached fetched configs: none. */
        public Task<Object> get() {
            return Tasks.forResult(null);
        }
    }
}
