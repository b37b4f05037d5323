// Stand-in for the attribution SDK's event tracker: logs an event name.
package app.deeplink;

import android.util.Log;

public class Comparators {
    public void logEvent(String name, Object values) {
        Log.i("DeepLink", name);
    }
}
