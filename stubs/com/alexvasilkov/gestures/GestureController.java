// Stand-in for gesture-views (GestureController): the state, settings and state listeners of a GestureFrameLayout.
package com.alexvasilkov.gestures;

import java.util.ArrayList;
import java.util.List;

/**
 * No touch handling here, so listeners hear only explicit notifyChanged or notifyReset calls,
 * unlike the library's gesture-driven controller.
 */
public class GestureController {

    public interface OnStateChangeListener {
        void onStateChanged(State state);

        void onStateReset(State state);
    }

    public final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    public final Settings settings = new Settings();
    public final State state = new State();

    public void notifyChanged() {
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(state);
        }
    }

    public void notifyReset() {
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateReset(state);
        }
    }
}
