/*
 * Checks the per-game tips screen, which is opened with a game name and an asset name. It shows 10
 * rows per page from the asset. A pull at the bottom appends the rest and then toasts the end
 * message, and a pull at the top resets the list to the first 10. A row tap opens the article with
 * its bean. The pull helper scrolls first and idles the main looper, so the SpringView sees the
 * list at the right edge before AppDriver.pull drags it.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's tips page: the asset's items 10 at a time in MatherFragment2. */
@RunWith(RobolectricTestRunner.class)
public class Home5HeadTest {

    /** Scrolls the list to its top (down) or bottom, then a finger's pull on it. */
    private static void pull(RecyclerView list, View spring, boolean down) {
        // Position 0 for a refresh pull (down) and the last adapter position for a load-more pull
        // (up) put the list at the edge that direction needs.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.pull(spring, down);
    }

    @Test
    public void tipsPageTenAtATimeWithRefreshEndAndArticle() throws Exception {
        AppDriver.serve();
        // Expected titles come from the asset itself, so the full count after the second pull is
        // tips.size(); 14 items give 10 and then 4.
        List<String> tips = HomeFragment5Test.titles("xionglu.json");
        Activity page = AppDriver.launch(
                Home5HeadActivity.getInstance(RuntimeEnvironment.getApplication(), "刺激战场", "xionglu.json"));
        AppDriver.settle(100);
        // The title bar is the game name passed in followed by 技巧 (tips).
        assertEquals("刺激战场技巧", ((TextView) page.findViewById(R.id.title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler);
        View spring = page.findViewById(R.id.spring);
        assertEquals(10, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // pull up at the bottom: the last 4 items, then the end
        pull(list, spring, false);
        assertEquals(tips.size(), list.getAdapter().getItemCount());
        assertEquals("已经到底部啦", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record proves the second pull at the end shows "已经到底部啦" (already at
        // the bottom) again, rather than the first toast still being read.
        ShadowToast.reset();
        pull(list, spring, false);
        assertEquals(tips.size(), list.getAdapter().getItemCount());
        assertEquals("已经到底部啦", ShadowToast.getTextOfLatestToast());

        // pull down at the top: the first 10 again
        pull(list, spring, true);
        // A refresh drops the appended rows, even after the end was reached.
        assertEquals(10, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(tips.get(0), ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        row.itemView.performClick();
        Intent article = AppDriver.nextStarted(1000);
        assertEquals(MotherDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(tips.get(0), ((MotherModel.DataBean) article.getSerializableExtra("bean")).getTitle());
    }

    @Test
    public void backArrowClosesTheTipsPage() throws Exception {
        AppDriver.serve();
        Activity page = AppDriver.launch(
                Home5HeadActivity.getInstance(RuntimeEnvironment.getApplication(), "刺激战场", "xionglu.json"));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
