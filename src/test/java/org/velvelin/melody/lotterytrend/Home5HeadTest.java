package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.Home5HeadActivity;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.model.MotherModel;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A game's tips page: the asset's items 10 at a time in MatherFragment2. */
@RunWith(RobolectricTestRunner.class)
public class Home5HeadTest {

    /** Scrolls the list to its top (down) or bottom, drags a finger down or up over it, lets the delayed load run. */
    private static void pull(RecyclerView list, View spring, boolean down) {
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        float from = down ? 10 : spring.getHeight() - 10;
        float to = down ? spring.getHeight() - 10 : 10;
        float[] ys = {from, from + Math.signum(to - from) * 30, (from + to) / 2, to};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void tipsPageTenAtATimeWithRefreshEndAndArticle() throws Exception {
        List<String> tips = HomeFragment5Test.titles("xionglu.json");
        Activity page = AppDriver.launch(
                Home5HeadActivity.getInstance(RuntimeEnvironment.getApplication(), "刺激战场", "xionglu.json"));
        AppDriver.settle(100);
        assertEquals("刺激战场技巧", ((TextView) page.findViewById(R.id.title)).getText().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler);
        View spring = page.findViewById(R.id.spring);
        assertEquals(10, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // pull up at the bottom: the last 4 items, then the end
        pull(list, spring, false);
        assertEquals(tips.size(), list.getAdapter().getItemCount());
        assertEquals("已经到底部啦", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pull(list, spring, false);
        assertEquals(tips.size(), list.getAdapter().getItemCount());
        assertEquals("已经到底部啦", ShadowToast.getTextOfLatestToast());

        // pull down at the top: the first 10 again
        pull(list, spring, true);
        assertEquals(10, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(tips.get(0), ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        row.itemView.performClick();
        Intent article = AppDriver.nextStarted(1000);
        assertEquals(MotherDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(tips.get(0), ((MotherModel.DataBean) article.getSerializableExtra("bean")).getTitle());
    }
}
