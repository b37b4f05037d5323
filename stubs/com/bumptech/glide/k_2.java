// Stand-in for Glide (com.bumptech.glide.RequestManager, shortened): starts requests and clears a view's request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import p3.f;

public final class k_2 {
    /** The Glide instance. */
    public final com.bumptech.glide.b_2 c;
    /** The context requests are made for. */
    public final Context d;

    public k_2(com.bumptech.glide.b_2 glide, Context context) {
        this.c = glide;
        this.d = context;
    }

    /** clear(target): drops the view's pending request, so its result is never shown. */
    public void h(f target) {
        c.current.remove(target.getView());
        target.onLoadCleared();
    }

    /** The target clear(View) wraps a view in; it shows nothing itself. */
    public static final class b_2 implements f {
        public final View view;

        public b_2(View view) {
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
