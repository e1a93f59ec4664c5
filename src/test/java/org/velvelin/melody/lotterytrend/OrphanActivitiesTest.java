/*
 * Launches activities through their own getInstance Intents and checks each one end to end: the
 * web screen's installer download with its percentage text, two article readers that fetch and
 * format paragraphs, a detail reader with a related list and favourite toggle, a player page, and
 * load failures. Content comes from files registered with AppDriver.serve before each launch, and
 * favourites are checked by reading SaveModel rows back through LitePal. Asynchronous work is
 * awaited by polling with AppDriver.waitUntil; the only fixed waits are the timeouts passed to it.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.velvelin.melody.lotterytrend.activity.MotherDetai3lActivity;
import org.velvelin.melody.lotterytrend.activity.SortActivity;
import org.velvelin.melody.lotterytrend.activity.WebActivity;
import org.velvelin.melody.lotterytrend.activity.YcActivity;
import org.velvelin.melody.lotterytrend.activity.YcDetailActivity;
import org.velvelin.melody.lotterytrend.model.SaveModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activities nothing in the app starts, started as the host starts them (their getInstance Intents). */
@RunWith(RobolectricTestRunner.class)
public class OrphanActivitiesTest {

    @Test
    public void webActivityDownloadsAKnownInstallerLinkWithThePercentageRisingTo100() throws Exception {
        // A 100000-byte body, large enough that several percentages are reported before 100; the
        // saved file's length is checked against it.
        StringBuilder apk = new StringBuilder();
        for (int i = 0; i < 100000; i++) {
            apk.append('a');
        }
        AppDriver.serve("files/down.download-two.example/app-two.apk", apk.toString());
        final Activity web = AppDriver.launch(
                WebActivity.getInstance(RuntimeEnvironment.getApplication(), "http://www.lottery-home.example/home"));
        WebView view = web.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(view);
        assertEquals("http://www.lottery-home.example/home", shadow.getLastLoadedUrl());
        // Tapping first reloads the same starting url.
        web.findViewById(R.id.first).performClick();
        assertEquals("http://www.lottery-home.example/home", shadow.getLastLoadedUrl());

        final List<Integer> shown = new ArrayList<>();
        ((TextView) web.findViewById(R.id.text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Records a value only while the progress panel is visible, stripping the % sign
                // before parsing, so text set after the panel hides is not counted.
                if (web.findViewById(R.id.root).getVisibility() == View.VISIBLE) {
                    shown.add(Integer.valueOf(s.toString().replace("%", "")));
                }
            }
        });
        // The client returns false for the installer link, yet the download panel still appears
        // and runs, as the readings below show.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://down.download-two.example/app-two.apk"));
        // The panel goes back to GONE when the download completes; 10000 ms bounds the wait.
        assertTrue(AppDriver.waitUntil(10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return web.findViewById(R.id.root).getVisibility() == View.GONE;
            }
        }));
        // At least two readings that never decrease, start below 100 and end at 100 show the
        // percentage rose in steps rather than jumping straight to done.
        assertTrue(shown.size() > 1);
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.toString(), shown.get(i - 1) <= shown.get(i));
        }
        assertEquals(100, (int) shown.get(shown.size() - 1));
        assertTrue(shown.get(0) < 100);
        // The whole body is written to the app's external files directory under a fixed name, then
        // an Intent with the package-archive MIME type is started.
        assertEquals(100000, new File(web.getExternalFilesDir(null), "xzmm.apk").length());
        Intent install = AppDriver.nextStarted(2000);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void ycActivityShowsTheArticleParagraphsAndItsFavouriteToggleSavesAndRemovesTheRow() throws Exception {
        AppDriver.serve("55125.json", "[{\"id\":\"101\",\"title\":\"双色球分析\",\"time\":\"2019-04-20\","
                + "\"paragraphs\":[\"第一段内容\",\"第二段内容\"]}]");
        String url = "http://www.55125.cn/news/101.htm";
        final Activity yc = AppDriver.launch(
                YcActivity.getInstance(RuntimeEnvironment.getApplication(), url, "双色球分析", "2019-04-20"));
        final TextView content = yc.findViewById(R.id.content);
        // Waits for the last paragraph; the first and the title are checked afterwards.
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getText().toString().contains("第二段内容");
            }
        }));
        assertTrue(content.getText().toString().contains("第一段内容"));
        assertTrue(AppDriver.texts(yc).contains("双色球分析"));

        View like = yc.findViewById(R.id.like);
        // Each click flips the favourite: one row keyed by the page url is saved, deleted, then
        // saved again, so the count goes 1, 0, 1.
        like.performClick();
        List<SaveModel> saved = LitePal.findAll(SaveModel.class);
        assertEquals(1, saved.size());
        assertEquals(url, saved.get(0).getUrl());
        like.performClick();
        assertEquals(0, LitePal.findAll(SaveModel.class).size());
        like.performClick();
        assertEquals(1, LitePal.findAll(SaveModel.class).size());
    }

    @Test
    public void ycDetailActivityShowsThe163ArticleWithoutItsTwoTrailerParagraphs() throws Exception {
        AppDriver.serve("163.json", "[{\"id\":\"7\",\"title\":\"开奖公告\",\"time\":\"2019-04-21 10:00\","
                + "\"source\":\"彩票频道\",\"paragraphs\":[\"红球号码\",\"蓝球号码\"]}]");
        final Activity detail = AppDriver.launch(YcDetailActivity.getInstance(RuntimeEnvironment.getApplication(),
                "http://zxwap.caipiao.163.com/article/7.html", "开奖公告"));
        final TextView content = detail.findViewById(R.id.content);
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getText().length() > 0;
            }
        }));
        // Each paragraph becomes four tabs, its text and two newlines, so the two served
        // paragraphs produce exactly this string.
        assertEquals("\t\t\t\t红球号码\n\n\t\t\t\t蓝球号码\n\n", content.getText().toString());
        assertEquals("2019-04-21 10:00", ((TextView) detail.findViewById(R.id.t)).getText().toString());
        assertEquals("彩票频道", ((TextView) detail.findViewById(R.id.p)).getText().toString());
        assertEquals("开奖公告", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void motherDetai3lActivityShowsItsArticleTheRelatedListAndTogglesTheFavourite() throws Exception {
        // The related list starts at a random pageToken 0..99, so 110 articles always fill a page.
        StringBuilder news = new StringBuilder("[");
        // Every item has the matching kw and one image url, so none is filtered out of the related
        // list.
        for (int i = 0; i < 110; i++) {
            news.append(i == 0 ? "" : ",").append("{\"id\":\"n").append(i).append("\",\"kw\":\"相关\",\"title\":\"相关文章")
                    .append(i).append("\",\"posterScreenName\":\"作者\",\"publishDateStr\":\"2018-07-18T08:52:25\",")
                    .append("\"imageUrls\":[\"http://img.example/a.jpg\"],\"html\":\"<p>x</p>\",\"content\":\"x\"}");
        }
        AppDriver.serve("news.json", news.append("]").toString());
        // Arguments in order: html body, title, time text, image, page token and a feed address
        // with a %s placeholder.
        final Activity detail = AppDriver.launch(MotherDetai3lActivity.getInstance(RuntimeEnvironment.getApplication(),
                "<p>正文段落</p>", "文章标题", "07-18", "http://img.example/a.jpg", "0",
                "http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=相关&apikey=YOUR_API_KEY"));
        assertTrue(AppDriver.texts(detail).contains("文章标题"));
        assertTrue(AppDriver.texts(detail).contains("07-18"));
        WebView web = detail.findViewById(R.id.web);
        assertEquals("<p>正文段落</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        final RecyclerView recycler = detail.findViewById(R.id.recycler);
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recycler.getAdapter().getItemCount() > 0;
            }
        }));

        View save = detail.findViewById(R.id.save);
        // The favourite starts off here: the first click saves one row with the title, the second
        // deletes it.
        save.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("文章标题", LitePal.findAll(SaveModel.class).get(0).getTitle());
        save.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(SaveModel.class).size());
    }

    @Test
    public void sortActivityPlayerPageLoadsThePlayersOwnUrl() throws Exception {
        AppDriver.serve();
        String player = "http://sports.qq.com/kbsweb/kbsshare/player.htm?ref=nbaapp&pid=5151";
        Activity sort = AppDriver.launch(SortActivity.getInstance(RuntimeEnvironment.getApplication(), player, "球员"));
        // The page loads exactly the url it was given, with no rewriting.
        assertEquals(player, shadowOf((WebView) sort.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void ycDetailActivityEndsItsLoadingWithLoadFailedOnAPageWithoutTheArticleAndWithoutTheNetwork() throws Exception {
        // An empty article list from the served feed must end in the load-failed state checked by
        // HotInfoTest.loadFailed.
        AppDriver.serve("163.json", "[]");
        AppDriver.launch(YcDetailActivity.getInstance(RuntimeEnvironment.getApplication(),
                "http://zxwap.caipiao.163.com/ssq", "开奖公告"));
        HotInfoTest.loadFailed();
        // Reset so the second check cannot pass on the first case's toast.
        ShadowToast.reset();
        // Second case: with the network off, an article url must end in the same load-failed
        // state.
        AppDriver.offline();
        AppDriver.launch(YcDetailActivity.getInstance(RuntimeEnvironment.getApplication(),
                "http://zxwap.caipiao.163.com/article/7.html", "开奖公告"));
        HotInfoTest.loadFailed();
    }
}
