/*
 * downLoadApk starts a plain Thread that streams the url into a file 8 KB at a time. It pushes
 * each running total to an optional ProgressBar and to the DataListener, then calls installApk
 * with the finished file. There is one shared instance holding one listener, so setListener
 * replaces any earlier listener. Because the loop reads mListener on every chunk, the new listener
 * also applies to downloads already running. Errors are only logged, and the streams and
 * connection are closed in finally either way.
 */
package org.velvelin.melody.lotterytrend.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK on a background thread, reports progress, then opens the package installer on
 * the downloaded file.
 */
public class AppInnerDownLoader2 {
    private static final String TAG = "AppInnerDownLoader2";
    /**
     * Must match the authority of the FileProvider declared for the app, and the file's folder
     * must be among its paths, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "org.velvelin.melody.lotterytrend.fileprovider";
    private static AppInnerDownLoader2 sInstance;
    private DataListener mListener;

    /**
     * progress is the number of bytes read so far and fileSize the total (-1 when the server does
     * not say). isFinish is true once, after the whole file is written.
     */
    public interface DataListener {
        void getData(int progress, int fileSize, boolean isFinish);
    }

    public static synchronized AppInnerDownLoader2 getInstance() {
        if (sInstance == null) {
            sInstance = new AppInnerDownLoader2();
        }
        return sInstance;
    }

    public void setListener(DataListener listener) {
        mListener = listener;
    }

    /**
     * Saves url as name + ".apk" in the app's external files directory (its files directory when
     * there is none). The bar's max is the file size and its progress the bytes read.
     */
    public void downLoadApk(final Context context, final String url, final String name, final ProgressBar bar) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getExternalFilesDir returns null when shared storage is unavailable, hence the
                // fallback to the internal files folder.
                File dir = context.getExternalFilesDir(null);
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                // FileOutputStream overwrites an existing file with the same name, so a repeated
                // download of one name replaces the earlier one.
                File file = new File(dir, name + ".apk");
                HttpURLConnection connection = null;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // -1 when the server sends no length. Reading it also opens the connection,
                    // before getInputStream is called.
                    int fileSize = connection.getContentLength();
                    if (bar != null) {
                        bar.setMax(fileSize);
                    }
                    in = connection.getInputStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    int len;
                    // Example: if each read fills the buffer, a 20000-byte file reports progress
                    // 8192, 16384 and 20000 with isFinish false, then 20000 once more with
                    // isFinish true.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        progress += len;
                        if (bar != null) {
                            bar.setProgress(progress);
                        }
                        if (mListener != null) {
                            // Called on the download thread, so a listener that touches views must
                            // post to the UI thread itself.
                            mListener.getData(progress, fileSize, false);
                        }
                    }
                    // All bytes are handed to the file before the finish callback and the
                    // installer see it.
                    out.flush();
                    if (mListener != null) {
                        mListener.getData(progress, fileSize, true);
                    }
                    // Reached only after a complete read. An IOException anywhere above skips the
                    // install, and the listener never gets isFinish true.
                    installApk(context, file);
                } catch (IOException e) {
                    Log.e(TAG, "downLoadApk: " + e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Hands the file to the package installer through the app's FileProvider.
     */
    private void installApk(Context context, File file) {
        // A content uri, rather than a file uri, lets the installer read a file in the app's own
        // folders.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant gives the installer access to that one uri. NEW_TASK is required because
        // context may not be an activity, and this runs from the download thread.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
