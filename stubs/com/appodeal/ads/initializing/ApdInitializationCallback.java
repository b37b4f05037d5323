// Stand-in for the Appodeal SDK (ApdInitializationCallback): called when initialization ends.
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
