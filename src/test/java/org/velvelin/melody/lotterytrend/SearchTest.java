/*
 * Drives SearchActivity against a served news.json: a keyword is typed, search is tapped, a dialog
 * shows, and the test waits for it to close before reading the list. serveNews supplies 25
 * articles for one keyword and one for another, with images on only some of them. The expected
 * titles therefore follow two rules: each page covers ten articles, and only articles with images
 * are listed. Helpers read the titles of the attached rows and poll until they match, then assert
 * once more so a mismatch reports both lists. The tests cover paging, refresh, a second search, no
 * matches, a malformed or failed answer, and an article without a date.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.activity.SearchActivity;
import org.velvelin.melody.lotterytrend.model.MotherModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tall w360dp-h1200dp screen keeps every listed row attached as a child of the list, which
 * titles() counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchTest {

    /** 25 articles for 围棋, of which 1, 2, 11, 12 and 21 have images, and one for another keyword. */
    private static void serveNews() throws Exception {
        StringBuilder news = new StringBuilder("[");
        for (int i = 1; i <= 25; i++) {
            // Article 2 has three images, articles 1, 11, 12 and 21 have one each, and the rest
            // have none. With ten articles per page, page one lists 围棋1 and 围棋2, page two lists
            // 围棋11 and 围棋12, and page three lists 围棋21.
            int images = i == 2 ? 3 : (i == 1 || i == 11 || i == 12 || i == 21) ? 1 : 0;
            news.append(MotherDetailTest.article("g" + i, "围棋" + i, "围棋", images)).append(',');
        }
        // The 篮球 article is served with a different keyword, so a 围棋 search must not list it, and
        // it is the only hit for 篮球.
        AppDriver.serve("news.json", news.append(MotherDetailTest.article("x", "篮球", "篮球资讯", 1)).append(']').toString());
    }

    /** Opens SearchActivity as M2Activity does, types the keyword, taps search and waits for the dialog to go. */
    private static Activity search(String keyword) {
        return search(Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get(), keyword);
    }

    /** Types the keyword on the open screen, taps search and waits for the dialog to go. */
    private static Activity search(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.url)).setText(keyword);
        // The dialog must already be showing right after the tap, before any answer is handled.
        activity.findViewById(R.id.search).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog closing is the sign that the answer was handled, whether it held rows, held
        // none, or failed.
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        }));
        return activity;
    }

    private static List<String> titles(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Every row must have an R.id.title TextView; a row without one throws.
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static void expectTitles(final Activity activity, final String... titles) {
        // The wait's result is ignored on purpose; the assert after it fails with both lists if
        // the titles never matched.
        AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titles(activity).equals(Arrays.asList(titles));
            }
        });
        assertEquals(Arrays.asList(titles), titles(activity));
    }

    @Test
    public void keywordFetchesMatchingArticlesAndARowOpensIt() throws Exception {
        serveNews();
        Activity activity = search("围棋");
        // the first page holds 1..10; only those with images are listed
        expectTitles(activity, "围棋1", "围棋2");

        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(1).performClick();
        // Row 1 is 围棋2, the second listed title, and its article must reach MotherDetailActivity
        // as the "bean" extra.
        Intent next = AppDriver.nextStarted(2000);
        assertEquals(MotherDetailActivity.class.getName(), next.getComponent().getClassName());
        MotherModel.DataBean bean = (MotherModel.DataBean) next.getExtras().get("bean");
        assertEquals("围棋2", bean.getTitle());
        assertTrue(AppDriver.texts(AppDriver.launch(next)).contains("围棋2"));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownRefreshesTheList() throws Exception {
        serveNews();
        Activity activity = search("围棋");
        expectTitles(activity, "围棋1", "围棋2");

        // false pulls up, which loads the next page and appends it; true pulls down, which
        // refreshes.
        AppDriver.pull(activity.findViewById(R.id.spring), false);
        expectTitles(activity, "围棋1", "围棋2", "围棋11", "围棋12");

        // refresh empties the list and fetches the first page again
        AppDriver.pull(activity.findViewById(R.id.spring), true);
        // Only page one again, so the refresh cleared the appended rows before loading instead of
        // adding to them.
        expectTitles(activity, "围棋1", "围棋2");
    }

    @Test
    public void aSecondSearchOnTheSameScreenListsItsOwnKeyword() throws Exception {
        serveNews();
        Activity activity = search("围棋");
        expectTitles(activity, "围棋1", "围棋2");
        // Same activity, so the second search must replace the 围棋 rows rather than append 篮球 to
        // them.
        search(activity, "篮球");
        expectTitles(activity, "篮球");
    }

    @Test
    public void keywordWithoutMatchesClosesTheDialogOnAnEmptyList() throws Exception {
        serveNews();
        // 象棋 matches no served article, so the list stays empty after the dialog closes.
        Activity activity = search("象棋");
        AppDriver.settle(300);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedOrMalformedAnswerClosesTheDialogAndTheRefresh() throws Exception {
        // An object where a list is expected: the dialog must still close and the list must stay
        // empty.
        AppDriver.serve("news.json", "{}");
        final Activity activity = search("围棋");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // With the network off, the search still has to close its dialog. A pull-down refresh
        // afterwards must end with the list back at translationY 0 and the failure toast shown.
        AppDriver.offline();
        search(activity, "围棋");
        AppDriver.pull(activity.findViewById(R.id.spring), true);
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.recycler).getTranslationY() == 0
                        && "加载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    @Test
    public void anArticleWithoutADateIsListedWithTheRestOfItsPage() throws Exception {
        // Article b has its publishDateStr field cut out and must still be listed between a and c.
        // The replace removes something only if article() writes exactly that text.
        AppDriver.serve("news.json", "[" + MotherDetailTest.article("a", "围棋1", "围棋", 1) + ","
                + MotherDetailTest.article("b", "围棋2", "围棋", 1).replace("\"publishDateStr\":\"2019-03-01T08:00:00\",", "")
                + "," + MotherDetailTest.article("c", "围棋3", "围棋", 1) + "]");
        expectTitles(search("围棋"), "围棋1", "围棋2", "围棋3");
    }
}
