// Stand-in for Glide (com.bumptech.glide.request.BaseRequestOptions): the options a request is built with.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import y2.l_2;

public class BaseRequestOptions implements Cloneable {
    public static final int TRANSFORMATION = 2048;

    /** Which options are set, as flag bits. */
    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnlyOrNoTransform;
    public DownsampleStrategy downsample;
    public BitmapTransformation transformation;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    /** This stand-in keeps no disk cache. */
    public BaseRequestOptions diskCacheStrategy(l_2 strategy) {
        return this;
    }

    /** An option the app sets after the cache strategy; it changes nothing here. */
    public BaseRequestOptions h() {
        return this;
    }

    /**
     * Glide returns a changed clone when auto-clone is on; this always changes and returns this
     * object.
     */
    public BaseRequestOptions optionalTransform(DownsampleStrategy downsample, BitmapTransformation transformation) {
        this.downsample = downsample;
        this.transformation = transformation;
        fields |= TRANSFORMATION;
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        try {
            return (BaseRequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
