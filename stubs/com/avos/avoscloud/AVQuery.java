// Stand-in for LeanCloud's com.avos.avoscloud.AVQuery: fetches one object by id over the REST API
// (GET <server>/1.1/classes/<className>/<objectId>, <server> from the JVM system property "avos.server").
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AVQuery<T extends AVObject> {
    private final String mClassName;

    public AVQuery(String className) {
        mClassName = className;
    }

    /** Fetches on a background thread and calls back on the main thread. */
    public void getInBackground(final String objectId, final GetCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T object = null;
                AVException error = null;
                try {
                    object = fetch(objectId);
                } catch (Exception e) {
                    // Every failure, from an unset avos.server to a non-200 status or unparsable
                    // JSON, becomes one AVException with only a message and cause. LeanCloud's
                    // AVException also carries an error code, which this one lacks.
                    error = new AVException("cannot get " + mClassName + "/" + objectId + ": " + e, e);
                }
                final T result = object;
                final AVException failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result, failure);
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private T fetch(String objectId) throws Exception {
        String server = System.getProperty("avos.server");
        if (server == null) {
            throw new IllegalStateException("system property avos.server is not set");
        }
        URL url = new URL(server + "/1.1/classes/" + mClassName + "/" + objectId);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("X-LC-Id", String.valueOf(AVOSCloud.sAppId));
            connection.setRequestProperty("X-LC-Key", String.valueOf(AVOSCloud.sAppKey));
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return (T) new AVObject(new JSONObject(out.toString("UTF-8")));
        } finally {
            connection.disconnect();
        }
    }
}
