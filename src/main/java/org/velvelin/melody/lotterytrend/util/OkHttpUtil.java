/*
 * A lazy singleton: the first getInstance builds the one OkHttpClient under the class lock. Every
 * later call shares that client's connection pool and dispatcher.
 */
package org.velvelin.melody.lotterytrend.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One shared OkHttpClient. getAsync queues the request: the callback runs on an
 * OkHttp worker thread, not the main thread.
 */
public class OkHttpUtil {
    private static OkHttpUtil sInstance;
    private OkHttpClient mClient;

    private OkHttpUtil() {
        mClient = new OkHttpClient();
    }

    public static synchronized OkHttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtil();
        }
        return sInstance;
    }

    /**
     * Queues a GET of url and returns at once; the result goes to callback.
     */
    public void getAsync(String url, Callback callback) {
        // Request.Builder.url throws IllegalArgumentException, on the caller's thread and before
        // anything is queued, when the string is not an http or https url.
        Request request = new Request.Builder().url(url).get().build();
        mClient.newCall(request).enqueue(callback);
    }
}
