// Stand-in for gesture-views (Settings): zoom limits, overscroll and which gestures are on.
package com.alexvasilkov.gestures;

public class Settings {
    public float maxZoom = 2f;
    /** Below 0 means the max zoom. */
    public float doubleTapZoom = -1f;
    /** Overzoom allowed while pinching, sprung back on release. */
    public float overzoomFactor = 2f;
    /** Overscroll, in px, allowed past the edges. */
    public float overscrollX = 0f;
    public float overscrollY = 0f;
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public boolean doubleTapEnabled = true;
}
