// Stand-in for gesture-views (State): the current pan and zoom.
package com.alexvasilkov.gestures;

public class State {
    public float x = 0f;
    public float y = 0f;
    /** 1 = fit. */
    public float zoom = 1f;
}
