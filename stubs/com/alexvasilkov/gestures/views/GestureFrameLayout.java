// Stand-in for gesture-views (GestureFrameLayout): zooms and pans its child within the settings' limits.
package com.alexvasilkov.gestures.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import j2.a_2;
import j2.c_2;
import j2.d_2;

public class GestureFrameLayout extends FrameLayout {

    private final a_2 controller = new a_2();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                c_2 s = controller.E;
                if (!s.t) {
                    return false;
                }
                float max = s.i * s.k;
                float min = 1f / s.k;
                float zoom = Math.max(min, Math.min(max, controller.state.e * detector.getScaleFactor()));
                zoomTo(zoom, detector.getFocusX(), detector.getFocusY(), false);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!controller.E.r || scaleDetector.isInProgress()) {
                    return false;
                }
                controller.state.x -= dx;
                controller.state.y -= dy;
                apply(false);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                c_2 s = controller.E;
                if (!s.w) {
                    return false;
                }
                float target = s.j < 0 ? s.i : Math.min(s.j, s.i);
                zoomTo(controller.state.e < target ? target : 1f, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    public a_2 getController() {
        return controller;
    }

    private boolean enabled() {
        c_2 s = controller.E;
        return s.r || s.t || s.w;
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
        d_2 state = controller.state;
        state.e = 1f;
        state.x = 0f;
        state.y = 0f;
        apply(true);
        controller.notifyReset();
    }

    /** Zooms about the focus point (view coordinates). */
    private void zoomTo(float zoom, float focusX, float focusY, boolean settle) {
        d_2 state = controller.state;
        float ratio = zoom / state.e;
        state.x = focusX - (focusX - state.x) * ratio;
        state.y = focusY - (focusY - state.y) * ratio;
        state.e = zoom;
        apply(settle);
    }

    /**
     * Keeps the pan within the child's bounds plus overscroll, and with settle also the zoom
     * within 1..max zoom, then moves the child and tells the listeners.
     */
    private void apply(boolean settle) {
        d_2 state = controller.state;
        c_2 s = controller.E;
        if (settle) {
            float zoom = Math.max(1f, Math.min(s.i, state.e));
            float ratio = zoom / state.e;
            state.x = getWidth() / 2f - (getWidth() / 2f - state.x) * ratio;
            state.y = getHeight() / 2f - (getHeight() / 2f - state.y) * ratio;
            state.e = zoom;
        }
        state.x = clamp(state.x, getWidth(), s.l, state.e);
        state.y = clamp(state.y, getHeight(), s.m, state.e);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            child.setPivotX(0f);
            child.setPivotY(0f);
            child.setScaleX(state.e);
            child.setScaleY(state.e);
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
