// Stand-in for Glide (com.bumptech.glide.RequestBuilder, shortened): fetches the model URL, decodes, transforms and hands the bitmap to the target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

import o3.a_2;
import p3.f;

public final class j_2<T> extends a_2 {
    public final b_2 glide;
    /** The transcode class. */
    public final Class<T> E;
    private Object model;

    public j_2(b_2 glide, k_2 manager, Class<T> transcodeClass, Context context) {
        this.glide = glide;
        this.E = transcodeClass;
    }

    /** load(model): a URL string. */
    public j_2<T> w(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public j_2<T> clone() {
        return (j_2<T>) super.clone();
    }

    /** into(target, options): loads off the main thread; only the view's newest request is shown. */
    public <Y extends f> Y v(final Y target, final a_2 options) {
        final View view = target.getView();
        final Object token = new Object();
        glide.current.put(view, token);
        final String url = String.valueOf(model);
        final int width = view.getWidth();
        final int height = view.getHeight();
        glide.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url, width, height, options);
                glide.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (glide.current.get(view) == token) {
                            glide.current.remove(view);
                            if (bitmap != null) {
                                target.onResourceReady(bitmap);
                            }
                        }
                    }
                });
            }
        });
        return target;
    }

    static Bitmap decode(String url, int width, int height, a_2 options) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = new URL(url).openStream();
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options decode = new BitmapFactory.Options();
            if (options.downsample != null && width > 0 && height > 0) {
                decode.inSampleSize = options.downsample.sampleSize(bounds.outWidth, bounds.outHeight, width, height);
            }
            in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, decode);
            in.close();
            if (bitmap != null && options.transformation != null && width > 0 && height > 0) {
                bitmap = options.transformation.transform(bitmap, width, height);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
