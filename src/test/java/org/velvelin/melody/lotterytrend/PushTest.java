/*
 * Drives the app's push receiver with broadcast intents under Robolectric and checks what it
 * starts or logs, then exercises the home screen that a tapped notification leads to. opened()
 * broadcasts a notification-opened intent and returns the intent the receiver started. openHome()
 * launches that intent, so the tab and back-button tests start from the same path a tapped
 * notification takes. The package-private static helpers rows, row and shows turn the main looper
 * through AppDriver until a list or a text reaches an expected state. Tests that need served
 * answers call AppDriver.serve() before anything starts.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.HomeActivity;
import org.velvelin.melody.lotterytrend.fragment.HomeFragment;
import org.velvelin.melody.lotterytrend.fragment.HomeFragment2;
import org.velvelin.melody.lotterytrend.fragment.OpenFragment;
import org.velvelin.melody.lotterytrend.fragment.UserFragment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static cn.jpush.android.api.JPushInterface.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The push service's part: "notification opened" delivered to MyReceiver; what it started. */
    private static Intent opened() {
        // The JSON extra travels through the receiver into the started intent, and the first test
        // compares it exactly, so this literal and the expected one in that test must stay equal.
        Intent push = new Intent(ACTION_NOTIFICATION_OPENED);
        RuntimeEnvironment.getApplication().sendBroadcast(push.putExtra(EXTRA_EXTRA, "{\"id\":\"42\"}"));
        // Waits up to 3000 ms for the receiver to start an activity; the result is the Intent it
        // asked to start, not a running activity.
        return AppDriver.nextStarted(3000);
    }

    static HomeActivity openHome() throws Exception {
        // The cast holds only because the receiver targets HomeActivity, which the first test
        // asserts.
        return (HomeActivity) AppDriver.launch(opened());
    }

    /** Turns the main looper until the list holds n rows. */
    static boolean rows(final RecyclerView list, final int n) {
        return AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses == so a list that overshoots n keeps the wait going until the timeout, and
                // the helper then returns false.
                return list.getAdapter().getItemCount() == n;
            }
        });
    }

    /** Row i of a list, after scrolling to it and a layout pass. */
    static View row(RecyclerView list, int i) {
        // scrollToPosition only requests a scroll; the explicit measure and layout below run the
        // pass that binds row i, and without them the view holder looked up afterwards may be
        // null.
        list.scrollToPosition(i);
        // Measures at the list's current size with EXACTLY so the pass keeps its bounds; a list
        // that has never been laid out has width and height 0 and binds no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Throws NullPointerException if row i is still not attached after the pass.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Turns the main looper until the view's text holds part. */
    static boolean shows(final TextView view, final String part) {
        return AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A substring check, so "4" also matches a text of "42".
                return view.getText().toString().contains(part);
            }
        });
    }

    @Test
    public void openedNotificationStartsHomeActivityWithFlagsAndExtras() throws Exception {
        // Served before the broadcast, so any request the receiver or HomeActivity makes already
        // has an answer.
        AppDriver.serve();
        Intent started = opened();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // Exact equality: an extra flag set by the receiver fails the check just as a missing one
        // does.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("{\"id\":\"42\"}", started.getStringExtra(EXTRA_EXTRA));
        HomeActivity home = (HomeActivity) AppDriver.launch(started);
        // The four tab captions must be among the strings AppDriver.texts collects from the
        // launched activity.
        assertTrue(AppDriver.texts(home).containsAll(Arrays.asList("彩票大厅", "开奖信息", "号码预测", "用户中心")));
    }

    @Test
    public void otherActionsAreOnlyLogged() {
        // One intent for each action other than notification-opened, paired by index with the text
        // its log line must contain in logs below.
        Intent[] pushes = {
                new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, "reg-1"),
                new Intent(ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_MESSAGE, "msg-1"),
                new Intent(ACTION_NOTIFICATION_RECEIVED).putExtra(EXTRA_NOTIFICATION_ID, 9),
                new Intent(ACTION_RICHPUSH_CALLBACK).putExtra(EXTRA_EXTRA, "{\"rich\":\"1\"}"),
                new Intent(ACTION_CONNECTION_CHANGE).putExtra(EXTRA_CONNECTION_CHANGE, true),
        };
        String[] logs = {"Registration Id : reg-1", "自定义消息: msg-1", "通知的ID: 9", "CALLBACK: {\"rich\":\"1\"}",
                "connected state change to true"};
        // The log is cleared first so an earlier action's line cannot satisfy the check, and the
        // looper is idled so the receiver has run before anything is asserted.
        for (int i = 0; i < pushes.length; i++) {
            ShadowLog.clear();
            RuntimeEnvironment.getApplication().sendBroadcast(pushes[i]);
            shadowOf(Looper.getMainLooper()).idle();
            // Null means the action started no activity.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // valueOf joins the tag's log items into one string, which also serves as the failure
            // message of both asserts.
            String logged = String.valueOf(ShadowLog.getLogsForTag("JIGUANG-Example"));
            assertTrue(logged, logged.contains("onReceive - " + pushes[i].getAction()));
            assertTrue(logged, logged.contains(logs[i]));
        }
    }

    @Test
    public void theFourTabsSwitchAndShowTheirFragment() throws Exception {
        AppDriver.serve();
        HomeActivity home = openHome();
        FragmentTabHost tabs = home.findViewById(R.id.tab_host);
        Class<?>[] shown = {HomeFragment.class, OpenFragment.class, HomeFragment2.class, UserFragment.class};
        // Walks the tabs from last to first so the first click already moves away from tab 0,
        // which is the host's current tab at start, and every click changes the tab.
        for (int i = shown.length - 1; i >= 0; i--) {
            tabs.getTabWidget().getChildTabViewAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The fragment found in the shared container must be the one of the tab just clicked,
            // and it must be visible.
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            assertEquals(shown[i], f.getClass());
            assertTrue(f.isVisible());
            for (int j = 0; j < shown.length; j++) {
                TextView label = tabs.getTabWidget().getChildTabViewAt(j).findViewById(R.id.text);
                // The selected label must be opaque white and every other one white at alpha 0x80;
                // for example, after clicking tab 2, labels 0, 1 and 3 read #80FFFFFF.
                assertEquals(j == i ? Color.WHITE : Color.parseColor("#80FFFFFF"), label.getCurrentTextColor());
            }
        }
        // shown again, 号码预测's pager holds its four pages, the first with its view
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        // Gives the re-shown fragment time to attach its pager before the pager is looked up.
        AppDriver.settle(300);
        ViewPager pages = home.findViewById(R.id.vp);
        assertEquals(4, pages.getAdapter().getCount());
        // instantiateItem returns page 0's fragment; checking that its view's parent is the pager
        // proves the page was attached, not merely created.
        Fragment first = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
        assertEquals(pages, first.getView().getParent());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() throws Exception {
        AppDriver.serve();
        final HomeActivity home = openHome();
        Runnable back = new Runnable() {
            @Override
            public void run() {
                // Calls onBackPressed directly instead of sending a key event; AppDriver.exits
                // reports whether that press ended the activity.
                home.onBackPressed();
            }
        };
        // The first press only shows the hint toast and leaves the app open.
        assertFalse(AppDriver.exits(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The app reads the real clock (System.currentTimeMillis is not shadowed in its classes).
        Thread.sleep(2100);
        // Reset so the next toast check sees only a toast from the press made after the pause.
        ShadowToast.reset();
        // More than two seconds after the earlier press, this press counts as a first press again,
        // so it shows the toast instead of exiting.
        assertFalse(AppDriver.exits(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // This press comes right after the previous one, inside the two-second window, so the
        // activity exits.
        assertTrue(AppDriver.exits(back));
    }
}
