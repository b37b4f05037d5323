// Stand-in for Glide (com.bumptech.glide.RequestManager): starts requests and clears a view's request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.Target;

/**
 * Requests here follow no activity or fragment lifecycle; Glide's RequestManager pauses and clears
 * them on stop and destroy.
 */
public final class RequestManager {
    public final Glide glide;
    /** The context requests are made for. */
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** Drops the view's pending request, so its result is never shown. */
    public void clear(Target target) {
        glide.current.remove(target.getView());
        target.onLoadCleared();
    }

    /** The target clear(View) wraps a view in; it shows nothing itself. */
    public static final class ClearTarget implements Target {
        public final View view;

        public ClearTarget(View view) {
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void onResourceReady(Bitmap bitmap) {
        }

        @Override
        public void onLoadCleared() {
        }
    }
}
