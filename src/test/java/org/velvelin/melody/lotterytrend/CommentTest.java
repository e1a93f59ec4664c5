/*
 * Robolectric tests of the comments screen reached from an article. Each test serves a JSON answer
 * through AppDriver, opens a MotherDetailActivity, taps its comments link and launches the
 * CommentActivity that this starts. They check the rows shown and like toggling, the empty state
 * when no file is served, and that both a non-list answer and a stopped server end in the empty
 * state. Only the stopped server also raises the failure toast.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.velvelin.melody.lotterytrend.activity.CommentActivity;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** Opens the article, taps its comments link and shows the CommentActivity it starts. */
    private static Activity openComments(String id) throws Exception {
        // The tests rely on the article id to pick the served file: id a1 reads comments/a1.json.
        MotherDetailActivity detail = MotherDetailTest.open(MotherDetailTest.bean(id, "湖人险胜"));
        detail.findViewById(R.id.conmment).performClick();
        // Waits up to 2 s for the click to start an activity. A null result fails on the next line
        // with NullPointerException.
        Intent next = AppDriver.nextStarted(2000);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        return AppDriver.launch(next);
    }

    private static View row(Activity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which throws
        // here. rowShows runs this inside waitUntil, where that counts as not yet.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean rowShows(final Activity activity, final int position, final String num) {
        return AppDriver.waitUntil(2000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return num.equals(((TextView) row(activity, position).findViewById(R.id.num)).getText().toString());
            }
        });
    }

    @Test
    public void showsTheArticleCommentsWithLikeToggles() throws Exception {
        // Two comments: the first with 5 likes, the second with 0.
        AppDriver.serve("comments/a1.json", "[{\"commenterScreenName\":\"老王\",\"publishDateStr\":\"2019-03-01 09:00\","
                + "\"content\":\"打得好\",\"likeCount\":5},{\"commenterScreenName\":\"小李\","
                + "\"publishDateStr\":\"2019-03-01 10:00\",\"content\":\"一般\",\"likeCount\":0}]");
        final Activity comments = openComments("a1");
        // Waits for the second comment's content, so both rows are bound before the checks below.
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.texts(comments).contains("一般");
            }
        }));
        List<String> texts = AppDriver.texts(comments);
        assertTrue(texts.contains("老王"));
        assertTrue(texts.contains("2019-03-01 09:00"));
        assertTrue(texts.contains("打得好"));
        assertTrue(texts.contains("5"));
        assertFalse(texts.contains("暂无评论"));
        // a count of 0 shows the row's index
        assertTrue(rowShows(comments, 1, "1"));

        // One tap on row 0's like raises its count from 5 to 6 and switches the icon. A second tap
        // brings back 5 and the plain icon.
        row(comments, 0).findViewById(R.id.good).performClick();
        // goodText comes from MotherDetailTest. The message after the second tap must be the
        // opposite of the first.
        assertEquals("点赞", MotherDetailTest.goodText());
        assertTrue(rowShows(comments, 0, "6"));
        assertEquals(R.mipmap.good_checked, MotherDetailTest.icon(row(comments, 0).findViewById(R.id.good)));
        row(comments, 0).findViewById(R.id.good).performClick();
        assertEquals("取消点赞", MotherDetailTest.goodText());
        assertTrue(rowShows(comments, 0, "5"));
        assertEquals(R.mipmap.good, MotherDetailTest.icon(row(comments, 0).findViewById(R.id.good)));
    }

    @Test
    public void showsTheEmptyStateWhenThereAreNone() throws Exception {
        // No arguments means an empty data folder, so comments/a2.json does not exist.
        AppDriver.serve();
        final Activity comments = openComments("a2");
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.texts(comments).contains("暂无评论");
            }
        }));
        // In the empty state both the list and the loading view are GONE, leaving only the empty
        // text.
        assertEquals(View.GONE, comments.findViewById(R.id.recycler).getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.load).getVisibility());
    }

    @Test
    public void aBadAnswerShowsTheEmptyStateAndNoNetworkSaysLoadingFailed() throws Exception {
        // not a list: the stand-in answers with an error text
        AppDriver.serve("comments/a3.json", "{}");
        MotherDetailActivity detail = MotherDetailTest.open(MotherDetailTest.bean("a3", "湖人险胜"));
        // Two rounds on the same article. First the server is up and answers {}, and no toast is
        // expected. Then the server is stopped, and 加载失败 must be the latest toast.
        for (String toast : new String[] {null, "加载失败"}) {
            if (toast != null) {
                // Stopped before the second tap, so the second CommentActivity's request gets no
                // answer.
                AppDriver.offline();
            }
            detail.findViewById(R.id.conmment).performClick();
            final Activity comments = AppDriver.launch(AppDriver.nextStarted(2000));
            assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppDriver.texts(comments).contains("暂无评论");
                }
            }));
            assertEquals(View.GONE, comments.findViewById(R.id.load).getVisibility());
            // In the first round null is expected, because getTextOfLatestToast returns null when
            // no toast has been shown.
            assertEquals(toast, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
