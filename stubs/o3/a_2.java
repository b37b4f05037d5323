// Stand-in for Glide (com.bumptech.glide.request.BaseRequestOptions, shortened): the options a request is built with.
package o3;

import f3.BitmapTransformation;
import f3.k_2;
import y2.l_2;

public class a_2 implements Cloneable {
    public static final int TRANSFORMATION = 2048;

    /** Which options are set, as flag bits. */
    public int c;
    /** Whether a transformation may be applied. */
    public boolean p = true;
    /** Whether the transformation only scales. */
    public boolean A;
    public k_2 downsample;
    public BitmapTransformation transformation;

    /** isSet(fields, flag). */
    public static boolean e(int fields, int flag) {
        return (fields & flag) != 0;
    }

    /** diskCacheStrategy(strategy): this stand-in keeps no disk cache. */
    public a_2 d(l_2 strategy) {
        return this;
    }

    /** An option the app sets after the cache strategy; it changes nothing here. */
    public a_2 h() {
        return this;
    }

    /** optionalTransform(downsample, transformation). */
    public a_2 f(k_2 downsample, BitmapTransformation transformation) {
        this.downsample = downsample;
        this.transformation = transformation;
        c |= TRANSFORMATION;
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
