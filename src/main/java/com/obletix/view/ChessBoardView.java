/*
 * Draws a checkerboard of square tiles over the whole canvas in the two colors of the selected
 * pair, or fills the view green in the layout editor. The constructor loads ten color pairs and
 * sets both fill paints from pair 0. setColorPairIndex later swaps the paints to another pair.
 * onDraw reads only the two paints.
 */
package com.obletix.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.n_2;

import com.obletix.backremove.R;

public class ChessBoardView extends View {
    public Paint lightPaint;
    public Paint darkPaint;
    /**
     * Ten entries, so valid indices run from 0 to 9. Pairs 5 to 9 use one color for both halves,
     * which turns the board into a solid fill.
     */
    public ColorPair[] colorPairs;
    public int colorPairIndex = 0;

    public ChessBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {

            Resources res = getResources();
            colorPairs = new ColorPair[10];
            colorPairs[0] = new ColorPair(Color.GRAY, Color.WHITE);
            colorPairs[1] = new ColorPair(res.getColor(R.color.backEraserGridDark01), res.getColor(R.color.backEraserGridDark02));
            colorPairs[2] = new ColorPair(res.getColor(R.color.backEraserGridPink01), res.getColor(R.color.backEraserGridPink02));
            colorPairs[3] = new ColorPair(res.getColor(R.color.backEraserGridGreen01), res.getColor(R.color.backEraserGridGreen02));
            colorPairs[4] = new ColorPair(res.getColor(R.color.backEraserGridBlue01), res.getColor(R.color.backEraserGridBlue02));
            colorPairs[5] = new ColorPair(res.getColor(R.color.backEraserYellow), res.getColor(R.color.backEraserYellow));
            colorPairs[6] = new ColorPair(res.getColor(R.color.backEraserPink), res.getColor(R.color.backEraserPink));
            colorPairs[7] = new ColorPair(res.getColor(R.color.backEraserBlue), res.getColor(R.color.backEraserBlue));
            colorPairs[8] = new ColorPair(res.getColor(R.color.backEraserGreen), res.getColor(R.color.backEraserGreen));
            colorPairs[9] = new ColorPair(res.getColor(R.color.backEraserViolet), res.getColor(R.color.backEraserViolet));
            colorPairIndex = 0;

            lightPaint = new Paint();
            lightPaint.setStyle(Paint.Style.FILL);
            darkPaint = new Paint();
            darkPaint.setStyle(Paint.Style.FILL);

            // Pair 0 gives lightPaint Color.GRAY and darkPaint Color.WHITE.
            ColorPair colorPair = colorPairs[colorPairIndex];
            int lightColor = colorPair.firstColor;
            int darkColor = colorPair.secondColor;
            lightPaint.setColor(lightColor);
            darkPaint.setColor(darkColor);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {

            int height = canvas.getHeight();
            int width = canvas.getWidth();

            // The tile edge in pixels comes from n_2.h for 15. One extra tile per axis covers the
            // partial strip at the right and bottom edges: width 100 with a tile of 15 gives 100 /
            // 15 + 1 = 7 columns, reaching 105 px.
            int tileSize = n_2.h(getContext(), 15);
            int tilesX = (width / tileSize) + 1;
            int tilesY = (height / tileSize) + 1;

            for (int tx = 0; tx < tilesX; tx++) {
                for (int ty = 0; ty < tilesY; ty++) {
                    float x1 = tx * tileSize;
                    float x2 = x1 + tileSize;
                    float y1 = ty * tileSize;
                    float y2 = y1 + tileSize;
                    Paint paint = lightPaint;
                    // Tiles whose column plus row is even, such as (0,0), use darkPaint, which
                    // holds the pair's secondColor. Each step in x or y flips the parity, so
                    // neighboring tiles alternate.
                    if ((tx + ty) % 2 == 0) {
                        paint = darkPaint;
                    }
                    canvas.drawRect(x1, y1, x2, y2, paint);
                }
            }
        } else {
            canvas.drawColor(Color.GREEN);
        }
    }

    /**
     * Needs an index from 0 to 9 and a view built outside edit mode. It only recolors the paints
     * and does not invalidate, so the board changes on the next draw.
     */
    public void setColorPairIndex(int colorPairIndex) {
        this.colorPairIndex = colorPairIndex;

        ColorPair colorPair = colorPairs[colorPairIndex];
        int lightColor = colorPair.firstColor;
        int darkColor = colorPair.secondColor;
        lightPaint.setColor(lightColor);
        darkPaint.setColor(darkColor);
    }


    /**
     * Holds two color ints: firstColor feeds lightPaint and secondColor feeds darkPaint.
     */
    public final class ColorPair {
        public int firstColor = 0;
        public int secondColor = 0;

        public ColorPair(int firstColor, int secondColor) {
            this.firstColor = firstColor;
            this.secondColor = secondColor;
        }
    }

}
