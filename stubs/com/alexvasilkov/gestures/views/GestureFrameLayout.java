// Stand-in for gesture-views (GestureFrameLayout): zooms and pans its child within the settings' limits.
package com.alexvasilkov.gestures.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;

/**
 * Moves and scales the child at once and has no fling, unlike gesture-views, which animates state
 * changes and flings after a swipe.
 */
public class GestureFrameLayout extends FrameLayout {

    private final GestureController controller = new GestureController();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Settings s = controller.settings;
                if (!s.zoomEnabled) {
                    return false;
                }
                float max = s.maxZoom * s.overzoomFactor;
                float min = 1f / s.overzoomFactor;
                float zoom = Math.max(min, Math.min(max, controller.state.zoom * detector.getScaleFactor()));
                zoomTo(zoom, detector.getFocusX(), detector.getFocusY(), false);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!controller.settings.panEnabled || scaleDetector.isInProgress()) {
                    return false;
                }
                controller.state.x -= dx;
                controller.state.y -= dy;
                apply(false);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Settings s = controller.settings;
                if (!s.doubleTapEnabled) {
                    return false;
                }
                float target = s.doubleTapZoom < 0 ? s.maxZoom : Math.min(s.doubleTapZoom, s.maxZoom);
                // Jumps to the target zoom at once; gesture-views animates the double-tap zoom.
                zoomTo(controller.state.zoom < target ? target : 1f, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    public GestureController getController() {
        return controller;
    }

    private boolean enabled() {
        Settings s = controller.settings;
        return s.panEnabled || s.zoomEnabled || s.doubleTapEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            apply(true);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        State state = controller.state;
        state.zoom = 1f;
        state.x = 0f;
        state.y = 0f;
        apply(true);
        controller.notifyReset();
    }

    /** Zooms about the focus point (view coordinates). */
    private void zoomTo(float zoom, float focusX, float focusY, boolean settle) {
        State state = controller.state;
        float ratio = zoom / state.zoom;
        state.x = focusX - (focusX - state.x) * ratio;
        state.y = focusY - (focusY - state.y) * ratio;
        state.zoom = zoom;
        apply(settle);
    }

    /**
     * Keeps the pan within the child's bounds plus overscroll, and with settle also the zoom
     * within 1..max zoom, then moves the child and tells the listeners.
     */
    private void apply(boolean settle) {
        State state = controller.state;
        Settings s = controller.settings;
        if (settle) {
            // Snaps the zoom back into range at once; gesture-views animates the return from
            // overzoom.
            float zoom = Math.max(1f, Math.min(s.maxZoom, state.zoom));
            float ratio = zoom / state.zoom;
            state.x = getWidth() / 2f - (getWidth() / 2f - state.x) * ratio;
            state.y = getHeight() / 2f - (getHeight() / 2f - state.y) * ratio;
            state.zoom = zoom;
        }
        state.x = clamp(state.x, getWidth(), s.overscrollX, state.zoom);
        state.y = clamp(state.y, getHeight(), s.overscrollY, state.zoom);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            child.setPivotX(0f);
            child.setPivotY(0f);
            child.setScaleX(state.zoom);
            child.setScaleY(state.zoom);
            child.setTranslationX(state.x);
            child.setTranslationY(state.y);
        }
        controller.notifyChanged();
    }

    private static float clamp(float pos, int size, float overscroll, float zoom) {
        float scaled = size * zoom;
        if (scaled <= size) {
            return (size - scaled) / 2f;
        }
        return Math.max(size - scaled - overscroll, Math.min(overscroll, pos));
    }
}
