// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): no server; a fetch brings no values, so defaults apply.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** Work executor; runs inline, task listeners still go to the main thread. */
    public final Executor executor = tasks.DirectExecutor.INSTANCE;
    /** The fetch handler. */
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(executor);
    public FirebaseRemoteConfigSettings settings;
    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Shortened setDefaultsAsync: the app ships no defaults resource, so the in-code defaults stay. */
    public Task<Void> e() {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing changes (false). */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** In-app defaults (a key's value when nothing was fetched); the app sets none, a run or test may. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        // Keys from earlier calls stay here; the library replaces the whole defaults set on each
        // call.
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** No remote value exists: the in-app default, or the library's static default "". */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
