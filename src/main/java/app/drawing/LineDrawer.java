/*
 * Pure static mapping between slider progress and a float range, plus a thin drawLine wrapper.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Slider and line helpers. A slider's progress 0..100 maps linearly onto [min, max];
 * valueToProgress is its inverse, rounded to the nearest step.
 */
public final class LineDrawer {

    public static final int MAX_PROGRESS = 100;

    public static float progressToValue(float min, float max, int progress) {
        // With min 0.5, max 2.5 and progress 25: 0.5 + 2 * 25 / 100 = 1.0.
        return min + (max - min) * progress / MAX_PROGRESS;
    }

    public static int valueToProgress(float min, float max, float value) {
        // Inverse of the above: value 1.0 gives round(0.5 * 100 / 2) = 25; min and max must
        // differ.
        return Math.round((value - min) * MAX_PROGRESS / (max - min));
    }

    public static void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
