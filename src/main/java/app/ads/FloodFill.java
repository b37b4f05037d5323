/*
 * Scanline flood fill over a copied pixel array of a bitmap. The constructor reads all pixels and
 * splits the colour into channels for matching. fillFrom writes fillValue across one horizontal
 * run on row y, marks that run visited and queues it as a Span for later rows. visited and queue
 * are not created here, so both must be assigned before fillFrom runs. Writes go only to pixels,
 * never back to the bitmap.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.LinkedList;

public final class FloodFill {


    public boolean visited[];
    /**
     * Allowed difference per channel in red, green, blue and alpha order; matchesTarget reads only
     * the first three.
     */
    public int[] tolerance = {0, 0, 0, 0};
    public int width = 0;
    public int height = 0;
    public int[] pixels = null;
    /**
     * Filled pixels are set to 0, which is fully transparent.
     */
    public int fillValue = 0;
    /**
     * Channels of the constructor's colour, the colour a pixel must match to be filled.
     */
    public final int[] targetColor = {-1, -1, -1, -1};
    public Bitmap bitmap = null;
    public LinkedList < Span > queue;


    /**
     * An inclusive column range startX..endX on one row.
     */
    public final class Span {
        public final int startX;
        public final int endX;
        public final int row;

        public Span(int left, int right, int row) {
            this.startX = left;
            this.endX = right;
            this.row = row;
        }
    }

    ;

    public FloodFill(Bitmap srcBitmap, int newColor) {
        int pixels_len;
        this.bitmap = srcBitmap;
        this.width = srcBitmap.getWidth();
        this.height = srcBitmap.getHeight();
        pixels_len = this.width * this.height;
        this.pixels = new int[pixels_len];
        srcBitmap.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
        this.fillValue = 0;
        this.targetColor[0] = Color.red(newColor);
        this.targetColor[1] = Color.green(newColor);
        this.targetColor[2] = Color.blue(newColor);
        this.targetColor[3] = Color.alpha(newColor);
    }

    // Compares only the RGB channels against the target colour within the tolerance
    public final boolean matchesTarget(int y) {
        int r = ((this.pixels[y] >>> 16) & 0xff);
        int g = ((this.pixels[y] >>> 8) & 0xff);
        int b = ((this.pixels[y]) & 0xff);
        return (r >= this.targetColor[0] - this.tolerance[0] && r <= this.targetColor[0] + this.tolerance[0])
                && (g >= this.targetColor[1] - this.tolerance[1] && g <= this.targetColor[1] + this.tolerance[1])
                && (b >= this.targetColor[2] - this.tolerance[2] && b <= this.targetColor[2] + this.tolerance[2]);
    }

    /**
     * The seed pixel is filled without being tested. Each loop then extends the run until the row
     * edge, a visited pixel or a mismatch. For example, with width 10, seed x=4 and matches at
     * columns 2..6, the queued span is 2..6.
     */
    public final void fillFrom(int x, int y) {
        int x1;
        int x2;
        int y1;
        int left = x;
        y1 = this.width * y + x;
        do {
            this.pixels[y1] = this.fillValue;
            this.visited[y1] = true;
            left--;
            y1--;
        } while (left >= 0 && !this.visited[y1] && matchesTarget(y1));
        x1 = left + 1;
        y1 = this.width * y + x;

        do {
            this.pixels[y1] = this.fillValue;
            this.visited[y1] = true;
            x++;
            y1++;
        } while (x < this.width && !this.visited[y1] && matchesTarget(y1));

        x2 = x - 1;


        queue.offer(new Span(x1, x2, y));
    }

}
