// Stand-in for DivKit's DivTransitionTrigger and its Kotlin companion.
package model;

public final class TransitionTrigger {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
