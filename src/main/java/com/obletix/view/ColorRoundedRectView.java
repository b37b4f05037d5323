/*
 * Shows the rounded-rect background drawable and recolors its fill through setInnerColor. That
 * method mutates the drawable first, so the new color stays with this view's drawable instance.
 * The resource must inflate to a GradientDrawable for the cast to work.
 */
package com.obletix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.obletix.backremove.R;

public class ColorRoundedRectView extends View {

    public int innerColor = Color.BLACK;

    public ColorRoundedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.back_color_rounded_rect);
    }

    public int getInnerColor() {
        return innerColor;
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        GradientDrawable gd= (GradientDrawable)getBackground().mutate();
        gd.setColor(innerColor);
        this.invalidate();
    }

}
