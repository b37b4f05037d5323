/*
 * Abstract signal loader that adds no load implementation of its own. Its inner callback turns a
 * finished collection result into exactly one call on a SignalsHandler.
 */
package app.signals;

import app.results.CollectedSignals;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseSignalLoader implements SignalLoader {
    public final class SignalsCallback implements Runnable {
        public final SignalsHandler handler;
        public final CollectedSignals result;

        public SignalsCallback(SignalsHandler handler, CollectedSignals result) {
            this.handler = handler;
            this.result = result;
        }

        public final void run() {
            Map signals = (Map) this.result.signalMap;
            String error;
            // Any collected entries win, even if an error message is also set. An empty map with a
            // null message still counts as success and reports an empty string. Only an empty map
            // with a message reports failure.
            if (signals.size() > 0) {
                this.handler.onSignalsCollected((new JSONObject(signals)).toString());
            } else {
                error = (String) this.result.errorMessage;
                if (error == null) {
                    this.handler.onSignalsCollected("");
                } else {
                    this.handler.onSignalsCollectionFailed(error);
                }
            }
        }
    }
}
