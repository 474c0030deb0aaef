package com.squareup.picasso;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/** Stand-in for Picasso: loads images over OkHttp or through the ContentResolver off the main thread and shows them on it. */
public class Picasso {
    private static Picasso instance;

    /**
     * Every load reads and decodes again, since nothing here keeps the memory or disk cache that
     * Picasso keeps.
     */
    final OkHttpClient client = new OkHttpClient();
    final ExecutorService executor = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "Picasso");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The latest request of each image view or target; an earlier request's result is dropped. */
    final Map<Object, RequestCreator> requests = new WeakHashMap<>();

    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(this, path == null ? null : Uri.parse(path));
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri);
    }

    /**
     * Has no MEMORY value here, unlike Picasso, since nothing is cached.
     */
    public enum LoadedFrom {
        DISK, NETWORK
    }
}
