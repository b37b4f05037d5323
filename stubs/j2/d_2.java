// Stand-in for gesture-views (State, shortened): the current pan and zoom.
package j2;

public class d_2 {
    public float x = 0f;
    public float y = 0f;
    /** Zoom, 1 = fit. */
    public float e = 1f;
}
