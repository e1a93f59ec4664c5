/*
 * Tests the hot-news list and its article screen, reached from the home header's first link.
 * articles() builds 40 items that are served as 55125.json, and the list loads them 36 per page.
 * SpringView pulls load the rest, report the end, and refresh back to page one. Other tests open
 * an article's text, and check through loadFailed() that losing the network, or a page with no
 * body, ends each loading dialog with the failure toast.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.HotInfoActivity;
import org.velvelin.melody.lotterytrend.activity.HotInfoDetailActivity;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HotInfoTest {

    /** 40 articles: a full page of 36, then a last page of 4. */
    private static String articles() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= 40; i++) {
            // Item i has id hi, title 资讯i and the first paragraph 第一段i; its day is 10 + i % 20, so
            // item 3 gets day 13 and item 20 wraps to day 10.
            sb.append(i > 1 ? "," : "").append("{\"id\":\"h").append(i).append("\",\"title\":\"资讯").append(i)
                    .append("\",\"time\":\"2019-04-").append(10 + i % 20)
                    .append("\",\"paragraphs\":[\"第一段").append(i).append("\",\"第二段\"]}");
        }
        return sb.append("]").toString();
    }

    private static Activity openHotInfo() throws Exception {
        AppDriver.serve("55125.json", articles());
        PushTest.openHome().findViewById(R.id.foot1).performClick();
        return AppDriver.launch(AppDriver.nextStarted(2000));
    }

    private static String title(RecyclerView list, int i) {
        return ((TextView) PushTest.row(list, i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void pagesOf36LoadMoreUntilTheEndAndRefreshBackToPage1() throws Exception {
        Activity hot = openHotInfo();
        RecyclerView list = hot.findViewById(R.id.recycler);
        SpringView spring = hot.findViewById(R.id.spring);
        assertTrue(PushTest.rows(list, 36));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("资讯1", title(list, 0));

        // Row 35, the last of page one, is reached before the pull that loads the remaining 4.
        PushTest.row(list, 35);
        AppDriver.pull(spring, false);
        assertTrue(PushTest.rows(list, 40));
        assertEquals("资讯40", title(list, 39));

        PushTest.row(list, 39);
        AppDriver.pull(spring, false);
        // A third page has nothing, so the list keeps its 40 rows and toasts "没有更多数据" (no more
        // data).
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(40, list.getAdapter().getItemCount());

        PushTest.row(list, 0);
        AppDriver.pull(spring, true);
        // A refresh replaces the 40 rows with page one's 36.
        assertTrue(PushTest.rows(list, 36));
        assertEquals("资讯1", title(list, 0));
    }

    @Test
    public void aRowOpensTheArticleWithItsText() throws Exception {
        Activity hot = openHotInfo();
        RecyclerView list = hot.findViewById(R.id.recycler);
        assertTrue(PushTest.rows(list, 36));
        PushTest.row(list, 2).performClick();
        Intent open = AppDriver.nextStarted(2000);
        assertEquals(HotInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        // The url extra is built from the item's id, h3 for row 2.
        assertEquals("http://www.55125.cn/news/h3.htm", open.getStringExtra("url"));
        Activity detail = AppDriver.launch(open);
        TextView content = detail.findViewById(R.id.content);
        assertTrue(PushTest.shows(content, "第一段3"));
        assertTrue(content.getText().toString().contains("第二段"));
        assertEquals("资讯3", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // Item 3's day is 10 + 3 % 20 = 13.
        assertEquals("2019-04-13", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the failure toast; then the loading dialog is gone. */
    static void loadFailed() {
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "加载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // Checked only once the toast has appeared, so the dialog must be closed by then.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheNetworkTheListAndTheArticleEndTheirLoadingWithLoadFailed() throws Exception {
        Activity hot = openHotInfo();
        RecyclerView list = hot.findViewById(R.id.recycler);
        assertTrue(PushTest.rows(list, 36));
        AppDriver.offline();
        AppDriver.pull(hot.findViewById(R.id.spring), true);
        list.scrollBy(0, 300);
        loadFailed();
        AppDriver.settle(300);
        // A failed refresh returns the list to translation 0 and leaves it with no rows.
        assertEquals(0, list.getTranslationY(), 0);
        assertEquals(0, list.getChildCount());

        // While still offline, a new list launch and then an article launch must each end with the
        // failure; the toast record is reset before the article so its own toast is the one seen.
        AppDriver.launch(new Intent(hot, HotInfoActivity.class));
        loadFailed();
        ShadowToast.reset();
        AppDriver.launch(HotInfoDetailActivity.getInstance(hot, "http://www.55125.cn/news/h1.htm", "资讯1", "2019-04-11"));
        loadFailed();
    }

    @Test
    public void anArticlePageWithoutItsBodyEndsTheLoadingWithLoadFailed() throws Exception {
        AppDriver.serve("55125.json", articles());
        // A list page path instead of an article path yields no article body, and loading must
        // still end with the failure toast.
        AppDriver.launch(HotInfoDetailActivity.getInstance(RuntimeEnvironment.getApplication(),
                "http://www.55125.cn/news/list-1.htm", "资讯", "2019-04-11"));
        loadFailed();
    }
}
