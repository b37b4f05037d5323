// Stand-in for Sentry's gesture listener (shortened gestures.c): the current owner object.
package io.sentry.android.core.internal.gestures;

public class c_2 {
    public Object g;
}
