/*
 * Gathers signals from several sources into shared results and counts down the sources still
 * pending. Each recordSignal call stores the key and value in the signal map and may also store
 * the ad object under the same key in the adapter map. It then decrements the shared counter under
 * its lock.
 */
package app.signals;

import app.results.CollectedSignals;

import java.util.Map;

public final class SignalCollection<T> {
    public final com.unity3d.scar.adapter.common.a_2 counter;
    public final com.appodeal.ads.adapters.yandex.a_2 adapterMap;
    public final CollectedSignals signals;

    public SignalCollection(com.unity3d.scar.adapter.common.a_2 counter, com.appodeal.ads.adapters.yandex.a_2 adapterMap, CollectedSignals signals) {
        this.counter = counter;
        this.adapterMap = adapterMap;
        this.signals = signals;
    }

    public final void recordSignal(String key, String value, T unityAd) {
        ((Map) this.signals.signalMap).put(key, value);
        // A null adapter map is allowed; then only the signal map is updated.
        if (this.adapterMap != null) {
            ((Map) this.adapterMap.a).put(key, unityAd);
        }

        // The count drops on every call, even for a key already recorded; a duplicate key
        // overwrites the earlier value yet still counts as a finished signal.
        com.unity3d.scar.adapter.common.a_2 counter = this.counter;
        // One pending signal is done; the completion task runs once none are left
        synchronized(counter) {
            counter.a--;
            // The completion task runs on the calling thread while the counter's lock is still
            // held.
            if (counter.a <= 0) {
                Runnable task = counter.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }
}
