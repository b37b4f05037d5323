// Stand-in for Glide (com.bumptech.glide.RequestBuilder): fetches the model URL, decodes, transforms and hands the bitmap to the target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

public final class RequestBuilder<T> extends BaseRequestOptions {
    public final Glide glide;
    public final Class<T> transcodeClass;
    private Object model;

    /**
     * The manager and context arguments are ignored here, while Glide's builder keeps and uses
     * them.
     */
    public RequestBuilder(Glide glide, RequestManager manager, Class<T> transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
    }

    /** model: a URL string. */
    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public RequestBuilder<T> clone() {
        return (RequestBuilder<T>) super.clone();
    }

    /** Loads off the main thread; only the view's newest request is shown. */
    public <Y extends Target> Y into(final Y target, final BaseRequestOptions options) {
        final View view = target.getView();
        final Object token = new Object();
        glide.current.put(view, token);
        final String url = String.valueOf(model);
        // A view that is not yet laid out gives 0 here, so the picture is decoded at full size
        // with no transformation; Glide instead waits for the view's size before loading.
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

    static Bitmap decode(String url, int width, int height, BaseRequestOptions options) {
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
            // A failed load only prints the stack trace, and the target gets no call; Glide
            // reports the failure through the target's onLoadFailed.
            e.printStackTrace();
            return null;
        }
    }
}
