/*
 * Caches one shadow bitmap and rebuilds it only when the edge level or the colour changes. A
 * rebuild copies the alpha into a padded buffer, blurs it along rows and then columns, and tints
 * it.
 */
package effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.obletix.backremove.ui.ShadowActivity;

/**
 * Holds the picture of the shadow screen and makes its shadow: the picture's alpha silhouette in
 * shadowColor, blurred by edgesLevel (0..100). RenderTask sets the levels and holds this object's
 * lock while it renders.
 */
public class BitmapHolder {
    public final Bitmap source;
    public int shadowLevel;
    public int edgesLevel;
    public int transLevel;
    public int shadowColor = Color.BLACK;

    private Bitmap shadow;
    /**
     * -1 matches no level, so the first call always builds the shadow.
     */
    private int shadowEdges = -1;
    private int shadowOf;

    public BitmapHolder(Bitmap source) {
        this.source = source;
    }

    public Bitmap getSourceBitmap(ShadowActivity activity) {
        return source;
    }

    /**
     * The blur radius grows with edgesLevel up to 1/25 of the longer side. The shadow is larger
     * than the picture by the radius on each side, so it is drawn centred on it.
     */
    public Bitmap getShadowBitmap(ShadowActivity activity) {
        if (shadow != null && shadowEdges == edgesLevel && shadowOf == shadowColor) {
            return shadow;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // For example, edgesLevel 50 on a 1000 x 600 picture gives r = 0.5 * 1000 / 25 = 20, so
        // the shadow is 1040 x 640.
        int r = Math.round(edgesLevel / 100.0F * Math.max(w, h) / 25.0F);
        int sw = w + 2 * r;
        int sh = h + 2 * r;
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] alpha = new int[sw * sh];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Only the alpha byte is kept; the border of width r stays 0, so the blur fades
                // out into it.
                alpha[(y + r) * sw + x + r] = pixels[y * w + x] >>> 24;
            }
        }
        if (r > 0) {
            // Runs two 1-D passes over the padded buffer: first along rows (step 1, rows sw
            // apart), then along columns (step sw, columns 1 apart).
            alpha = boxBlur(alpha, sw, sh, r, 1, sw);
            alpha = boxBlur(alpha, sh, sw, r, sw, 1);
        }
        int rgb = shadowColor & 0xFFFFFF;
        int colorAlpha = Color.alpha(shadowColor);
        int[] out = new int[sw * sh];
        for (int i = 0; i < out.length; i++) {
            // Scales the blurred alpha by the colour's own alpha; for example, a blurred 200 with
            // a colour alpha of 128 gives 200 * 128 / 255 = 100.
            out[i] = (alpha[i] * colorAlpha / 255) << 24 | rgb;
        }
        shadow = Bitmap.createBitmap(out, sw, sh, Bitmap.Config.ARGB_8888);
        shadowEdges = edgesLevel;
        shadowOf = shadowColor;
        return shadow;
    }

    /**
     * Averages each line of len values over a window of 2r+1 (step apart) with a running sum;
     * lines lie lineStep apart.
     */
    private static int[] boxBlur(int[] in, int len, int lines, int r, int step, int lineStep) {
        int[] out = new int[in.length];
        // Dividing by the full window size even near the ends counts out-of-range values as 0.
        int size = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int sum = 0;
            // Primes the sum with the first r values, so adding index i + r at step i completes
            // the window from i - r to i + r.
            for (int i = 0; i < r && i < len; i++) {
                sum += in[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                if (i + r < len) {
                    sum += in[base + (i + r) * step];
                }
                if (i - r - 1 >= 0) {
                    sum -= in[base + (i - r - 1) * step];
                }
                // Integer division rounds down; for example, r = 2 over 255, 255, 0, 0, 0 at i = 2
                // gives 510 / 5 = 102.
                out[base + i * step] = sum / size;
            }
        }
        return out;
    }
}
