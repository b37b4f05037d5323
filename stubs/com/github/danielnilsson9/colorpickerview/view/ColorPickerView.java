// Stand-in for com.github.danielnilsson9:colorpickerview (ColorPickerView): a hue bar and a saturation/value square picked by touch.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final float[] hsv = {0f, 0f, 0f};
    /**
     * Only setColor changes the alpha; the library's optional alpha slider is absent here.
     */
    private int alpha = 255;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint();
    private final float[] cell = {0f, 1f, 1f};

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** Sets the colour; notify passes it on to the listener. */
    public void setColor(int color, boolean notify) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    private float barLeft() {
        return getWidth() * 0.85f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float left = barLeft();
        int step = 8;
        cell[0] = hsv[0];
        for (int x = 0; x < left; x += step) {
            for (int y = 0; y < h; y += step) {
                cell[1] = x / left;
                cell[2] = 1f - y / (float) h;
                paint.setColor(Color.HSVToColor(cell));
                canvas.drawRect(x, y, Math.min(x + step, left), y + step, paint);
            }
        }
        for (int y = 0; y < h; y += step) {
            paint.setColor(Color.HSVToColor(new float[]{360f * y / h, 1f, 1f}));
            canvas.drawRect(left + step, y, w, y + step, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(hsv[1] * left, (1f - hsv[2]) * h, step, paint);
        canvas.drawRect(left + step, hsv[0] / 360f * h - 2, w, hsv[0] / 360f * h + 2, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return false;
        }
        float x = Math.max(0f, Math.min(event.getX(), w));
        float y = Math.max(0f, Math.min(event.getY(), h));
        float left = barLeft();
        if (x > left) {
            hsv[0] = Math.min(359.9f, 360f * y / h);
        } else {
            hsv[1] = x / left;
            hsv[2] = 1f - y / h;
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        return true;
    }
}
