/*
 * Declares the single load call that every signal loader implements, taking the context, event
 * name, debug flag and shared result.
 */
package app.signals;

import android.content.Context;

import app.results.CollectedSignals;

public interface SignalLoader {
    void load(Context context, String eventName, boolean debugMode, com.unity3d.scar.adapter.common.a_2 callback, CollectedSignals result);
}
