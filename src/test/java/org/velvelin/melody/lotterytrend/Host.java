/*
 * Walks the app screen by screen and prints what it finds instead of asserting. Data is served
 * from the directory in the host.data property, and the walk starts either with StartActivity or
 * with a notification-opened broadcast. It then runs up to six times: settle the current screen,
 * print its visible text, save a PNG, and launch the next activity the app started. It stops early
 * when nothing starts within 6 s or the started intent has no component.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.velvelin.melody.lotterytrend.activity.StartActivity;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's host for the README's start command (not a test): Robolectric creates the Application
 * from the manifest and launches StartActivity (or, with -Dhost.push=true, the push service's part:
 * a "notification opened" broadcast to MyReceiver), then follows each activity the app opens,
 * printing the visible text of each screen and saving it as target/screens/N-Activity.png.
 * The stand-in server runs on -Dhost.data (default stubs/data).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Host {

    @Test
    public void run() throws Exception {
        AppDriver.serve(new File(System.getProperty("host.data", "stubs/data")));
        Activity screen = null;
        // Boolean.getBoolean is true only when the system property is the text "true". In push
        // mode no screen exists yet, so the first turn only waits for the receiver to start an
        // activity.
        if (Boolean.getBoolean("host.push")) {
            Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
            push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"from\":\"host\"}");
            RuntimeEnvironment.getApplication().sendBroadcast(push);
        } else {
            screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        }
        for (int n = 1; n <= 6; n++) {
            if (screen != null) {
                AppDriver.settle(2500);
                // Names pair the 1-based step with the class name, so the first StartActivity
                // screen is saved as 1-StartActivity.png.
                String name = n + "-" + screen.getClass().getSimpleName();
                System.out.println("=== " + name + ": " + AppDriver.texts(screen));
                AppDriver.png(screen, new File("target/screens/" + name + ".png"));
            }
            Intent next = AppDriver.nextStarted(6000);
            // A null intent means nothing started in time, and an intent without a component
            // leaves the app, so it is printed before the walk stops.
            if (next == null || next.getComponent() == null) {
                if (next != null) {
                    System.out.println("=== opens outside the app: " + next);
                }
                return;
            }
            screen = AppDriver.launch(next);
        }
    }
}
