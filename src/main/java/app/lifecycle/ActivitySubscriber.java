package app.lifecycle;

import android.app.Activity;

/**
 * Subscribes and unsubscribes an activity.
 */
public interface ActivitySubscriber {
    /**
     * Both methods may throw any Throwable, so callers must catch it.
     */
    void subscribe(Activity activity) throws Throwable;
    void unsubscribe(Activity activity) throws Throwable;
}
