// Stand-in for Glide (com.bumptech.glide.Glide): loads image URLs into views on worker threads and delivers them on the main thread.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class Glide {
    private static Glide instance;

    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "glide-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** The newest request of each view, touched on the main thread only. */
    public final WeakHashMap<View, Object> current = new WeakHashMap<View, Object>();

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public final class RequestManagerRetriever {
        public RequestManager get(Activity activity) {
            // Gives a new manager on every call here. Glide keeps one per activity, tied to its
            // lifecycle.
            return new RequestManager(Glide.this, activity);
        }
    }
}
