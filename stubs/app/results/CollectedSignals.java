// Stand-in for the ad SDK's signal-collection result: collected signals and an error message.
package app.results;

import java.util.HashMap;
import java.util.Map;

public class CollectedSignals {
    public final Map<String, String> signalMap = new HashMap<>();
    public String errorMessage;
}
