/*
 * Static helpers for Robolectric tests. serve and offline control the single StandInServer held in
 * sServer. waitUntil is the loop that settle and nextStarted build on: it idles the main looper so
 * callbacks posted from other threads run. launch, texts, pull, exits and png then act on screens
 * as a user or host would. Call serve before launching anything, because it also clears static
 * state left by an earlier test.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Runs the app as its host does: the stand-in server on a data folder, the JVM proxy settings that
 * send the app's plain-http requests to it, and the main looper turned until the app has done what
 * it started on its own threads.
 */
public final class AppDriver {
    /**
     * Only one server at a time: each serve stops the previous one, and offline stops the current
     * one. offline therefore needs an earlier serve.
     */
    private static StandInServer sServer;

    private AppDriver() {
    }

    /** Serves dataDir and points the app's requests (and the LeanCloud stand-in) at it. */
    public static void serve(File dataDir) {
        freshProcess();
        if (sServer != null) {
            sServer.stop();
        }
        sServer = StandInServer.start(dataDir, 0);
        // These are the standard JVM proxy properties, which the default ProxySelector reads for
        // HttpURLConnection and OkHttp. The app's own url strings need no change.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(sServer.port()));
        // The port is read back from the running server, so this url matches it.
        System.setProperty("avos.server", "http://127.0.0.1:" + sServer.port());
    }

    /**
     * Each test is a new app process, but Robolectric keeps static state between tests: drop the
     * default EventBus (screens left from an earlier test would take its events) and FileProvider's
     * roots (they name an earlier test's folders).
     */
    private static void freshProcess() {
        try {
            // defaultInstance is EventBus's private static singleton. Setting it to null makes the
            // next getDefault build a new bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // sCache is FileProvider's static map from authority to path strategy.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If either library lacks the field, the test fails at once instead of running with
            // stale state.
            throw new IllegalStateException(e);
        }
    }

    /** Writes the given (path, content) pairs into a new data folder and serves it. */
    public static File serve(String... pathsAndContents) throws IOException {
        // Example: serve("comments/a1.json", "[...]") creates comments/ in a new temp folder and
        // writes the text there as UTF-8. With no arguments the folder stays empty.
        File dir = Files.createTempDirectory("standin").toFile();
        // Arguments come in pairs, so an odd count makes the last pathsAndContents[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            File f = new File(dir, pathsAndContents[i]);
            // The result of mkdirs is ignored because an existing folder is fine.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), pathsAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        serve(dir);
        return dir;
    }

    /** Stops the stand-in server: the app's next requests fail as they do with no network. */
    public static void offline() {
        sServer.stop();
    }

    /** Turns the main looper until the condition holds or ms pass; returns whether it held. */
    public static boolean waitUntil(long ms, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // Idles before checking, so the condition sees anything already posted to the main
            // thread.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                // An exception from the condition counts as not yet true, so a condition may look
                // at views or rows that do not exist yet.
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            // The deadline is checked after the condition, so the condition runs at least once
            // even when ms is 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The pause gives background threads time to post their results before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Turns the main looper for ms, letting background work land. */
    public static void settle(long ms) {
        // A condition that never holds makes waitUntil run for the full ms.
        waitUntil(ms, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        });
    }

    /** The next activity the app started within ms, or null. */
    public static Intent nextStarted(long ms) {
        final Intent[] next = new Intent[1];
        waitUntil(ms, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity takes the recorded intent off the list, so each started
                // activity is returned only once.
                next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Creates, starts and shows the activity an intent names, as the host would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. Otherwise getComponent is null and this
        // throws NullPointerException.
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate and resume and makes the window visible, so views
        // are laid out and isShown can be true.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts of every shown TextView on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view ends the walk for its whole subtree; isShown already fails for views under
        // a hidden ancestor.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so unset TextViews add nothing. Parents are visited before
        // children, giving layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * A finger's pull on a SpringView from its middle, down (refresh) or up (load more), let go past
     * its tip; then the looper's clock moves on past the app's delayed load.
     */
    public static void pull(View spring, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        float from = spring.getHeight() / 2f;
        // 400 dp in pixels keeps the drag the same length at any density: 800 px at density 2.0.
        float dy = (down ? 400 : -400) * spring.getResources().getDisplayMetrics().density;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 10 ms apart, each adding a tenth of dy, ending at from + dy.
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + dy * i / 10, 0));
        }
        // The release comes 120 ms after the press, at the far end of the drag.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, from + dy, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Runs the action and tells whether it called System.exit, which is refused so the run goes on. */
    public static boolean exits(Runnable action) {
        final boolean[] exited = {false};
        // Every permission check other than exit is allowed, so the action otherwise runs
        // normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // The flag is set before the throw, so it stays true even if the action catches
                // the SecurityException itself.
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
        } catch (SecurityException refused) {
            // the exit
        } finally {
            // Removed in finally so later code is never refused an exit.
            System.setSecurityManager(null);
        }
        return exited[0];
    }

    /** Draws the screen into a PNG file (needs Robolectric's NATIVE graphics mode). */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so Math.max(1, ...) covers a window that
        // has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
