/*
 * Covers HomeActivity's first tab as opened by PushTest.openHome: the side drawer and its rows,
 * the lucky-digit roller, the news feed filtered to chess articles, and the banner with its header
 * links. Time is advanced by hand. idle() moves the main looper clock, and frames() also calls
 * computeScroll so the DrawerLayout slide moves. article() builds one JSON item; its images
 * argument is either empty or ends in a comma, so the keys around it stay valid.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.HomeActivity;
import org.velvelin.melody.lotterytrend.activity.HotInfoActivity;
import org.velvelin.melody.lotterytrend.activity.InfoActivity;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.activity.TeachLottery;
import org.velvelin.melody.lotterytrend.ui.TrendActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static String article(String title, String images, String kw) {
        return "{\"id\":\"" + title + "\",\"title\":\"" + title + "\",\"posterScreenName\":\"棋牌天地\","
                + "\"publishDateStr\":\"2019-04-06T14:42:00\"," + images + "\"html\":\"<p>正文</p>\",\"kw\":\"" + kw + "\"}";
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The drawer slides on drawn frames (computeScroll); Robolectric draws none, so the test does. */
    private static void frames(DrawerLayout drawer) {
        // 40 frames of 16 ms cover 640 ms of sliding before isDrawerOpen is checked.
        for (int i = 0; i < 40; i++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensFromTheMenuAndItsRowsWork() throws Exception {
        AppDriver.serve();
        HomeActivity home = PushTest.openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        home.findViewById(R.id.menu).performClick();
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        home.findViewById(R.id.info).findViewById(R.id.root).performClick();
        Intent info = AppDriver.nextStarted(2000);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen is launched from the captured intent, and its text includes "未登录" (not
        // logged in).
        assertTrue(AppDriver.texts(AppDriver.launch(info)).contains("未登录"));

        home.findViewById(R.id.clean).findViewById(R.id.root).performClick();
        Dialog cleaning = ShadowDialog.getLatestDialog();
        assertTrue(cleaning.isShowing());
        ArrayList<View> hint = new ArrayList<>();
        cleaning.getWindow().getDecorView().findViewsWithText(hint, "正在清理", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, hint.size());
        // The dialog is still up at 1900 ms and gone by 2900 ms, when "清理完成" (cleaning done) has
        // been toasted, so it closes between those times.
        idle(1900);
        assertTrue(cleaning.isShowing());
        idle(1000);
        assertFalse(cleaning.isShowing());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // Finishing the clean also closes the drawer, which needs more frames to slide shut.
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void changeRollsFiveNewLuckyDigitsAndIsDisabledWhileRolling() throws Exception {
        AppDriver.serve();
        HomeActivity home = PushTest.openHome();
        TextView change = home.findViewById(R.id.change);
        assertEquals("换一换", change.getText().toString());
        int[] lucks = {R.id.luck1, R.id.luck2, R.id.luck3, R.id.luck4, R.id.luck5};
        for (int round = 0; round < 2; round++) {
            change.performClick();
            Set<String> seen = new HashSet<>();
            for (int step = 0; step < 6; step++) {
                // The waits are 200, 300, 400, 500, 600 and 700 ms, 2700 ms per round; the second
                // round checks that the button can start another roll.
                idle(200 + step * 100);
                // Six rolls at growing delays; the button comes back with the last one.
                assertEquals(step == 5, change.isEnabled());
                String digits = "";
                for (int id : lucks) {
                    String d = ((TextView) home.findViewById(id)).getText().toString();
                    // Each of the five views holds exactly one digit after every step.
                    assertTrue(d, d.matches("[0-9]"));
                    digits += d;
                }
                seen.add(digits);
            }
            // More than one distinct five-digit string across the six steps shows the digits
            // changed during the roll.
            assertTrue(seen.size() > 1);
        }
    }

    @Test
    public void feedShowsChessArticlesWithImagesAndARowOpensTheArticle() throws Exception {
        String one = "\"imageUrls\":[\"http://i.test/a\"],";
        String three = "\"imageUrls\":[\"http://i.test/a\",\"http://i.test/b\",\"http://i.test/c\"],";
        // Three chess news items with one, three and no images, and one basketball item; only the
        // two chess items with images reach the feed.
        AppDriver.serve("news.json", "[" + article("象棋大赛", one, "棋牌资讯") + "," + article("围棋联赛", three, "棋牌资讯")
                + "," + article("无图桥牌", "", "棋牌资讯") + "," + article("篮球赛", one, "篮球资讯") + "]");
        HomeActivity home = PushTest.openHome();
        RecyclerView feed = home.findViewById(R.id.recycler);
        assertTrue(PushTest.rows(feed, 3));
        // The first article sits at position 1, so position 0 holds a row that is not an article.
        assertEquals("象棋大赛", ((TextView) PushTest.row(feed, 1).findViewById(R.id.title)).getText().toString());
        assertEquals("围棋联赛", ((TextView) PushTest.row(feed, 2).findViewById(R.id.title)).getText().toString());
        PushTest.row(feed, 2).performClick();
        Intent open = AppDriver.nextStarted(2000);
        assertEquals(MotherDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(AppDriver.texts(AppDriver.launch(open)).contains("围棋联赛"));
    }

    @Test
    public void bannerShowsThreePlaceholdersAndHeaderLinksOpenHotInfoLessonsAndTrend() throws Exception {
        AppDriver.serve();
        HomeActivity home = PushTest.openHome();
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // Three banner images plus two extra pages make a count of 5; the first child shows
        // banner1.
        assertEquals(3 + 2, pager.getAdapter().getCount());
        ImageView page = (ImageView) pager.getChildAt(0);
        assertEquals(R.mipmap.banner1, shadowOf(page.getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.foot1).performClick();
        assertEquals(HotInfoActivity.class.getName(), AppDriver.nextStarted(2000).getComponent().getClassName());
        home.findViewById(R.id.foot2).performClick();
        assertEquals(TeachLottery.class.getName(), AppDriver.nextStarted(2000).getComponent().getClassName());
        home.findViewById(R.id.foot3).performClick();
        Intent trend = AppDriver.nextStarted(2000);
        assertEquals(TrendActivity.class.getName(), trend.getComponent().getClassName());
        // The trend screen gets type 0 and the title "开奖".
        assertEquals(0, trend.getIntExtra("type", -1));
        assertEquals("开奖", trend.getStringExtra("title"));
    }
}
