/*
 * A plain holder with no logic; whether path or bitmap is set tells which kind of step it is.
 */
package com.obletix.view;

import android.graphics.Bitmap;
import android.graphics.Path;

/**
 * One entry of ImageEraserPanel3's undo stack: either an eraser path (with its stroke width and
 * soft-edge percent, both in bitmap pixels/percent) or a whole bitmap that replaces the image.
 */
public final class EraserStep {
    public Path path;
    public Bitmap bitmap;
    public float strokeWidth;
    /**
     * Boxed and starting at 0, so a path step without a soft edge still has a value.
     */
    public Integer smoothEdgeSize = Integer.valueOf(0);
}
