/*
 * Exercises the third home tab (index 2) of HomeActivity: a ViewPager of four basketball feeds
 * with a search button, a banner and tabs, all fed from one served news.json. Each test builds the
 * JSON array in mNews through article() and closes it with "]" before serving. titles() reads rows
 * only once both the adapter and the laid-out RecyclerView hold the expected count. The tests
 * cover which items each feed keeps, paging and refresh on the guide feed, items that lack a
 * field, and the loading state ending on error or offline answers.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.HomeActivity;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.activity.SearchActivity;
import org.velvelin.melody.lotterytrend.model.MotherModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeFragment2Test {
    /**
     * Content of more than fifty characters. The guide feed (篮球攻略) keeps 攻略长文 but drops 攻略短文 with
     * short content and 攻略无图 with no images.
     */
    private static final String LONG = "这是一段足够长的正文内容，用来通过列表对正文长度的要求，"
            + "它一共超过五十个字符，所以这一条会被留下来显示在列表里面。";
    /**
     * Holds the JSON array body without its closing "]", which callers append before serving.
     */
    private final StringBuilder mNews = new StringBuilder();

    /** One stored article; images < 0 leaves out imageUrls. */
    private void article(String kw, String title, int images, String content, String html) {
        // URLs are comma-joined: images = 3 gives three quoted URLs ending 0.png, 1.png and 2.png,
        // 0 gives an empty array, and -1 drops the key entirely.
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < images; i++) {
            urls.append(i == 0 ? "" : ",").append("\"http://img.test/").append(i).append(".png\"");
        }
        // The first call opens the array with "[" and later calls prefix ","; id and title get the
        // same value.
        mNews.append(mNews.length() == 0 ? "[" : ",").append("{\"kw\":\"").append(kw)
                .append("\",\"id\":\"").append(title).append("\",\"title\":\"").append(title)
                .append("\",\"posterScreenName\":\"源\",\"publishDateStr\":\"2024-01-01T10:00:00\",")
                .append(images < 0 ? "" : "\"imageUrls\":[" + urls + "],")
                .append("\"content\":\"").append(content).append("\",\"html\":\"").append(html).append("\"}");
    }

    private ViewPager openTab(String news) throws Exception {
        // The closing bracket is added here, so mNews needs at least one item or the served text
        // is "]" alone.
        AppDriver.serve("news.json", news + "]");
        HomeActivity home = TrendTest.openHomeTab(2);
        return home.findViewById(R.id.vp);
    }

    private static View page(ViewPager vp, int i) {
        // Relies on getItem returning the fragment the pager already attached, since a fresh
        // fragment would have no view to search.
        return ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /** The row titles of a page's list once it holds count rows. */
    private static List<String> titles(View page, final int count) {
        final RecyclerView list = page.findViewById(R.id.recycler);
        AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts must match, because the adapter can hold rows before layout creates
                // their views, and findViewHolderForAdapterPosition below needs those views.
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        AppDriver.settle(100);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title))
                    .getText().toString());
        }
        return out;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void searchTabsBannerAndTheFourFeeds() throws Exception {
        article("篮球资讯", "资讯甲", 1, "短", "<p>文</p>");
        article("篮球资讯", "资讯视频", 1, "短", "<video></video>");
        article("篮球攻略", "攻略长文", 1, LONG, "<p></p>");
        article("篮球攻略", "攻略短文", 1, "短", "<p></p>");
        article("篮球攻略", "攻略无图", -1, LONG, "<p></p>");
        article("篮球技巧", "技巧甲", 1, "短", "<video></video>");
        article("篮球技巧", "技巧无图", -1, LONG, "<p></p>");
        article("篮球赛事", "赛事甲", 3, "短", "<p></p>");
        article("篮球赛事", "赛事视频", 3, "短", "<video></video>");
        ViewPager vp = openTab(mNews.toString());
        View m5 = page(vp, 0);

        ((View) vp.getParent()).findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());

        // the banner: counter and title of the same page, a tap opens that page's article
        assertEquals("1/10", text(m5, R.id.num));
        assertEquals("主队主场大胜 锁定季后赛席位", text(m5, R.id.title));
        ViewPager banner = (ViewPager) ((ViewGroup) m5.findViewById(R.id.banner)).getChildAt(0);
        // Pager position 3 shows "3/10" and that page's title, as the next asserts check.
        banner.setCurrentItem(3, false);
        AppDriver.settle(100);
        assertEquals("3/10", text(m5, R.id.num));
        assertEquals("新秀中锋两双表现抢眼", text(m5, R.id.title));
        // Only the child whose left edge equals the pager's scroll offset is the page on screen,
        // so the click opens that page's article and not a neighbour's.
        for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Intent article = AppDriver.nextStarted(1000);
        assertEquals(MotherDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("新秀中锋两双表现抢眼", ((MotherModel.DataBean) article.getSerializableExtra("bean")).getTitle());

        // the feeds, each with its own keyword and filter
        assertEquals(Arrays.asList("资讯甲"), titles(m5, 1));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((View) vp.getParent()).findViewById(R.id.tab)).getChildAt(0);
        // Index 0 stays unused because feed 0 was checked above. Each other entry is the one item
        // of that keyword which passes its feed's filter: 技巧甲 is kept with short content and a
        // video, and 赛事甲 with three images.
        String[] expected = {null, "攻略长文", "技巧甲", "赛事甲"};
        for (int i = 1; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, vp.getCurrentItem());
            assertEquals(Arrays.asList(expected[i]), titles(page(vp, i), 1));
            if (i < 3) {
                // 篮球攻略 (LEFT) rows are type 1, 篮球技巧 (RIGHT) type 2; 篮球赛事 (ALL) picks at random
                assertEquals(i, ((RecyclerView) page(vp, i).findViewById(R.id.recycler)).getAdapter().getItemViewType(0));
            }
        }
        // and the tabs follow the pager
        vp.setCurrentItem(0);
        // Moving the pager back to page 0 also moves the tab selection.
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(!tabs.getChildAt(3).isSelected());
    }

    @Test
    public void guideListLoadsTheNextPageAndRefreshesToTheFirstPage() throws Exception {
        // three pages of ten; one article on each page passes the list's filter
        for (int p = 0; p < 3; p++) {
            // Each ten-item page holds one article with an image and nine without, so every loaded
            // page adds exactly one row: 攻略0 first, then 攻略1 after a load-more pull.
            article("篮球攻略", "攻略" + p, 1, LONG, "<p></p>");
            for (int i = 1; i < 10; i++) {
                article("篮球攻略", "攻略无图" + p + i, -1, LONG, "<p></p>");
            }
        }
        ViewPager vp = openTab(mNews.toString());
        View guide = page(vp, 1);
        SpringView spring = guide.findViewById(R.id.spring);
        assertEquals(Arrays.asList("攻略0"), titles(guide, 1));
        AppDriver.pull(spring, false);
        assertEquals(Arrays.asList("攻略0", "攻略1"), titles(guide, 2));
        // Lets the load-more pull finish before the refresh pull starts.
        AppDriver.settle(300);
        AppDriver.pull(spring, true);
        // A refresh drops the appended page and shows only the first page's row again.
        assertEquals(Arrays.asList("攻略0"), titles(guide, 1));
    }

    @Test
    public void basketballNewsEndsItsLoadingWhenOfflineOrAnsweredWithAnError() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Round 0 serves an empty array and cuts the network, and round 1 serves an object
            // instead of an array. In both rounds the loading view must go away and the list
            // container must show.
            AppDriver.serve("news.json", i == 0 ? "[]" : "{}");
            if (i == 0) {
                AppDriver.offline();
            }
            final View m5 = page(TrendTest.openHomeTab(2).findViewById(R.id.vp), 0);
            assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return m5.findViewById(R.id.load).getVisibility() == View.GONE;
                }
            }));
            assertEquals(View.VISIBLE, m5.findViewById(R.id.spring).getVisibility());
            if (i == 0) {
                // Only the offline round is checked for the "加载失败" (load failed) toast.
                assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void basketballNewsKeepsTheRestOfAPageWithAnItemLackingHtml() throws Exception {
        article("篮球资讯", "资讯甲", 1, "短", "<p>文</p>");
        // Built by hand without content or html, so it needs its own leading comma; the next
        // article() call sees a non-empty mNews and adds its comma too.
        mNews.append(",{\"kw\":\"篮球资讯\",\"id\":\"无正文\",\"title\":\"无正文\","
                + "\"publishDateStr\":\"2024-01-01T10:00:00\",\"imageUrls\":[\"http://img.test/0.png\"]}");
        article("篮球资讯", "资讯乙", 1, "短", "<p>文</p>");
        // The item without html is dropped while both neighbours stay, so one bad item does not
        // discard its page.
        assertEquals(Arrays.asList("资讯甲", "资讯乙"), titles(page(openTab(mNews.toString()), 0), 2));
    }

    /** Waits for the page's pull to end, the list back in place. */
    private static boolean pullEnds(final View page) {
        return AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list's translation goes back to 0 once the SpringView has let go of the
                // pull.
                return page.findViewById(R.id.recycler).getTranslationY() == 0;
            }
        });
    }

    @Test
    public void anItemLackingAFieldLeavesTheRestAndFailedAnswersEndTheLoad() throws Exception {
        String img = ",\"imageUrls\":[\"http://img.test/0.png\"]";
        String date = ",\"publishDateStr\":\"2024-01-01T10:00:00\"";
        article("篮球攻略", "攻略甲", 1, LONG, "<p></p>");
        // Each hand-built item lacks one field: the guide item has no content, the tips item no
        // publish date, and the match item no html. As the expected lists show, only the undated
        // one is kept.
        mNews.append(",{\"kw\":\"篮球攻略\",\"title\":\"攻略无正文\"" + date + img + ",\"html\":\"<p></p>\"}");
        article("篮球攻略", "攻略乙", 1, LONG, "<p></p>");
        mNews.append(",{\"kw\":\"篮球技巧\",\"title\":\"技巧无日期\"" + img + ",\"content\":\"短\",\"html\":\"<p></p>\"}");
        article("篮球技巧", "技巧甲", 1, "短", "<p></p>");
        mNews.append(",{\"kw\":\"篮球赛事\",\"title\":\"赛事无网页\"" + date + img + ",\"content\":\"短\"}");
        article("篮球赛事", "赛事甲", 1, "短", "<p></p>");
        // The returned directory is kept so news.json can be rewritten in place before a later
        // pull.
        java.io.File data = AppDriver.serve("news.json", mNews + "]");
        ViewPager vp = TrendTest.openHomeTab(2).findViewById(R.id.vp);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((View) vp.getParent()).findViewById(R.id.tab)).getChildAt(0);
        List<List<String>> expected = Arrays.asList(Arrays.asList("攻略甲", "攻略乙"),
                Arrays.asList("技巧无日期", "技巧甲"), Arrays.asList("赛事甲"));
        for (int i = 1; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            assertEquals(expected.get(i - 1), titles(page(vp, i), expected.get(i - 1).size()));
        }

        // an answer that is no news page, then no network: each pull ends, the second says so
        View page = page(vp, 3);
        // After this, the next refresh gets an object rather than a news list.
        java.nio.file.Files.write(new java.io.File(data, "news.json").toPath(), "{}".getBytes("UTF-8"));
        AppDriver.pull(page.findViewById(R.id.spring), true);
        assertTrue(pullEnds(page));
        // That answer ends the pull with no toast; only the offline pull below shows "加载失败".
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        AppDriver.offline();
        AppDriver.pull(page.findViewById(R.id.spring), true);
        assertTrue(pullEnds(page));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }
}
