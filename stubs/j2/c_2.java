// Stand-in for gesture-views (Settings, shortened): zoom limits, overscroll and which gestures are on.
package j2;

public class c_2 {
    /** Max zoom. */
    public float i = 2f;
    /** Double-tap zoom; below 0 means the max zoom. */
    public float j = -1f;
    /** Overzoom factor allowed while pinching, sprung back on release. */
    public float k = 2f;
    /** Overscroll X and Y, in px, allowed past the edges. */
    public float l = 0f;
    public float m = 0f;
    /** Pan, zoom and double tap enabled. */
    public boolean r = true;
    public boolean t = true;
    public boolean w = true;
}
