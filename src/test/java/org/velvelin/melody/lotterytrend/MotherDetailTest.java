/*
 * Tests the article detail screen built from a list item's DataBean: its header and web body, the
 * recommended list loaded from the served news feed, the favourite star backed by LitePal
 * SaveModel rows, and the like toggle. The package-visible static helpers build API-shaped JSON,
 * turn it into a bean with Gson, launch the activity with the Intent from getInstance, and read
 * back drawables and popups. The like test registers the test instance on the EventBus so onSave
 * counts Save events, and unregisters in finally so a failing click leaves no subscriber behind.
 */
package org.velvelin.melody.lotterytrend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.event.Save;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.model.SaveModel;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MotherDetailTest {
    /**
     * Appended to every article's html; the screen drops it, since the loaded body asserted below
     * lacks it.
     */
    static final String NOTICE = "本文为一点号作者原创，未经授权不得转载";

    private int mSaves;

    /** One article as the news API gives it, tagged with the keyword the stand-in matches. */
    static String article(String id, String title, String kw, int images) {
        // Joins image urls named by id and index; id a1 with one image gives the single url ending
        // in a10.jpg, which the favourite test later expects as the saved image.
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < images; i++) {
            urls.append(i == 0 ? "" : ",").append("\"http://img.test/").append(id).append(i).append(".jpg\"");
        }
        // When images is 0 the imageUrls key is left out entirely rather than sent as an empty
        // array.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"kw\":\"" + kw
                + "\",\"posterScreenName\":\"球评君\",\"publishDateStr\":\"2019-03-01T08:00:00\","
                + (images > 0 ? "\"imageUrls\":[" + urls + "]," : "")
                + "\"html\":\"<p>" + title + "正文" + NOTICE + "</p>\",\"content\":\"" + title + "\",\"commentCount\":12}";
    }

    /** An article as a list hands it on: the API's fields plus pageToken and address (M5Fragment's banner form). */
    static MotherModel.DataBean bean(String id, String title) {
        // kw is left empty here; pageToken and address are not in the API JSON and are set after
        // parsing.
        MotherModel.DataBean bean = new Gson().fromJson(article(id, title, "", 1), MotherModel.DataBean.class);
        bean.setPageToken("10");
        bean.setAddress("http://203.0.113.10:8000/news/yidianzixun?pageToken=0&contentType=3&kw=篮球资讯&apikey=YOUR_API_KEY");
        return bean;
    }

    static MotherDetailActivity open(MotherModel.DataBean bean) {
        return Robolectric.buildActivity(MotherDetailActivity.class,
                MotherDetailActivity.getInstance(RuntimeEnvironment.getApplication(), bean)).setup().get();
    }

    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The text of the latest GoodView popup. */
    static String goodText() {
        // Reads the latest popup window shown anywhere in the app, so it reflects only the most
        // recent click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView()).getText().toString();
    }

    static void save(String title, String time) {
        // Fills a row the way the favourite test expects the screen to: html in url, the extra
        // text in time.
        SaveModel model = new SaveModel();
        model.setTitle(title);
        model.setTime(time);
        model.setUrl("<p>" + title + "</p>");
        model.setImg("http://img.test/" + title + ".jpg");
        model.save();
    }

    @Test
    public void showsTheArticleAndFillsTheRecommendedList() throws Exception {
        // Of the three served articles only r1 has the matching keyword and an image; r2 has no
        // images and r3 another keyword, so the list ends with one item.
        AppDriver.serve("news.json", "[" + article("r1", "推荐一", "篮球资讯", 1) + ","
                + article("r2", "推荐二", "篮球资讯", 0) + "," + article("r3", "别的", "围棋", 1) + "]");
        final MotherDetailActivity detail = open(bean("a1", "湖人险胜"));

        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.contains("湖人险胜"));
        assertTrue(texts.contains("球评君"));
        assertTrue(texts.contains("12"));
        WebView web = detail.findViewById(R.id.web);
        // The html is loaded without the NOTICE sentence.
        assertEquals("<p>湖人险胜正文</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // With no saved row for this title the star shows liked; with saved rows, as in the next
        // test, it shows likes.
        assertEquals(R.mipmap.liked, icon(detail.findViewById(R.id.save)));

        // 推荐: the keyword's articles that have images
        final RecyclerView recycler = detail.findViewById(R.id.recycler);
        // The list fills asynchronously, so the test polls for up to 5000 ms for the first title
        // to appear.
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.texts(detail).contains("推荐一");
            }
        }));
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void favouriteToggleRemovesEveryRowOfTheTitleThenSavesOne() throws Exception {
        AppDriver.serve();
        // Two rows share the title, so unfavouriting must delete every row with it and keep only
        // the other title's row.
        save("湖人险胜", "别处");
        save("湖人险胜", "别处");
        save("别的", "别处");
        MotherDetailActivity detail = open(bean("a1", "湖人险胜"));
        View star = detail.findViewById(R.id.save);
        assertEquals(R.mipmap.likes, icon(star));

        star.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.liked, icon(star));
        List<SaveModel> rows = LitePal.findAll(SaveModel.class);
        assertEquals(1, rows.size());
        assertEquals("别的", rows.get(0).getTitle());

        star.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.likes, icon(star));
        rows = LitePal.findAll(SaveModel.class);
        assertEquals(2, rows.size());
        // The new row comes after the surviving one, hence index 1.
        SaveModel saved = rows.get(1);
        assertEquals("湖人险胜", saved.getTitle());
        // The author's name is what lands in time, and the html body, without NOTICE, in url.
        assertEquals("球评君", saved.getTime());
        assertEquals("<p>湖人险胜正文</p>", saved.getUrl());
        assertEquals("http://img.test/a10.jpg", saved.getImg());
    }

    @Test
    public void likeToggleStartsWithALikeAndBackPostsSave() throws Exception {
        AppDriver.serve();
        MotherDetailActivity detail = open(bean("a1", "湖人险胜"));
        View good = detail.findViewById(R.id.good);
        View thumb = detail.findViewById(R.id.imageView2);

        // The like starts off, so the first click likes and the second unlikes, each changing the
        // popup text and the thumb icon.
        good.performClick();
        assertEquals("点赞成功", goodText());
        assertEquals(R.mipmap.good_checked, icon(thumb));
        good.performClick();
        assertEquals("取消点赞", goodText());
        assertEquals(R.mipmap.good, icon(thumb));

        // Registered only around the back click so that only the Save posted by that click is
        // counted.
        EventBus.getDefault().register(this);
        try {
            detail.findViewById(R.id.back).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one Save event is posted on back, and the screen finishes.
        assertEquals(1, mSaves);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aMalformedRecommendedListShowsNoRecommendation() throws Exception {
        // A JSON object where a list is expected leaves the recommendation area showing its
        // empty-state text.
        AppDriver.serve("news.json", "{}");
        final MotherDetailActivity detail = open(bean("a1", "湖人险胜"));
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.texts(detail).contains("暂无推荐");
            }
        }));
    }

    /**
     * EventBus's default mode delivers on the posting thread, so the count is already updated when
     * the click returns.
     */
    @Subscribe
    public void onSave(Save save) {
        mSaves++;
    }
}
