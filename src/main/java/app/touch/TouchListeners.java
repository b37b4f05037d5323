/*
 * Holds one x0.b_2 instance, created once when the class loads.
 */
package app.touch;

import android.annotation.SuppressLint;

@SuppressLint({"ClickableViewAccessibility"})
public final class TouchListeners {

    public static final x0.b_2 defaultListener = new x0.b_2();

}
