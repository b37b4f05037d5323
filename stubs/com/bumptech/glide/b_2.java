// Stand-in for Glide (com.bumptech.glide.Glide, shortened): loads image URLs into views on worker threads and delivers them on the main thread.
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

public final class b_2 {
    private static b_2 instance;

    /** The request-manager retriever. */
    public final Retriever h = new Retriever();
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

    /** Glide.get(context). */
    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public final class Retriever {
        /** RequestManagerRetriever.get(activity). */
        public k_2 b(Activity activity) {
            return new k_2(b_2.this, activity);
        }
    }
}
