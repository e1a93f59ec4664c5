/*
 * Checks the first tab of M2Activity against its bundled assets. The banner reads goldhead.json
 * and advances every 3 s on the main looper clock. A grid of eight games opens Home5HeadActivity
 * with the game name and asset file, and the article list shows a header row before
 * goldbody.json's items. titles() parses an asset as the screen does, so the expected values
 * follow the asset content instead of fixed strings; Home5HeadTest uses it too.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.velvelin.melody.lotterytrend.activity.Home5HeadActivity;
import org.velvelin.melody.lotterytrend.activity.M2Activity;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.model.MotherModel;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The first tab of M2Activity: the banner, the game grid and the article grid from the assets. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment5Test {

    /** The titles of an asset's items, read as the app reads its assets. */
    static List<String> titles(String asset) throws Exception {
        // The asset must be an object with a "data" array of objects that each have "title"; a
        // missing key makes getJSONArray or getString throw and fail the test.
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
        // Delimiter \A makes the Scanner return the whole stream as one token; an empty asset
        // would make next() throw.
        JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
        in.close();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            out.add(data.getJSONObject(i).getString("title"));
        }
        return out;
    }

    @Test
    public void bannerGamesAndArticlesOpenTheirScreens() throws Exception {
        AppDriver.serve();
        M2Activity home = Robolectric.buildActivity(M2Activity.class).setup().get();
        AppDriver.settle(100);
        List<String> head = titles("goldhead.json");
        TextView num = home.findViewById(R.id.num);
        TextView title = home.findViewById(R.id.title);
        assertEquals("1/" + head.size(), num.getText().toString());
        assertEquals(head.get(0), title.getText().toString());
        // the banner turns every 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After exactly 3000 ms the counter reads 2 of N and the title is the asset's second item.
        assertEquals("2/" + head.size(), num.getText().toString());
        assertEquals(head.get(1), title.getText().toString());

        RecyclerView games = home.findViewById(R.id.headr);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so all eight game cells must be on screen for the list
        // below to match.
        for (int i = 0; i < games.getChildCount(); i++) {
            names.add(((TextView) games.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(Arrays.asList("刺激战场", "炉石传说", "守望先锋", "魔兽争霸", "穿越火线", "DOTA2", "王者荣耀", "英雄联盟"),
                names);
        games.getChildAt(0).performClick();
        Intent game = AppDriver.nextStarted(1000);
        assertEquals(Home5HeadActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("刺激战场", game.getStringExtra("title"));
        // The first game carries xionglu.json, the asset Home5HeadTest opens directly.
        assertEquals("xionglu.json", game.getStringExtra("url"));

        // the article grid: the header row, then goldbody.json's items
        List<String> body = titles("goldbody.json");
        RecyclerView articles = home.findViewById(R.id.recycler);
        // The extra 1 is the header at position 0, so asset item k sits at adapter position k + 1;
        // the first item is at position 1.
        assertEquals(1 + body.size(), articles.getAdapter().getItemCount());
        articles.scrollToPosition(1);
        // Scrolling and then idling lays out position 1, so its view holder exists below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder row = articles.findViewHolderForAdapterPosition(1);
        assertEquals(body.get(0), ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        row.itemView.performClick();
        Intent article = AppDriver.nextStarted(1000);
        assertEquals(MotherDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(body.get(0), ((MotherModel.DataBean) article.getSerializableExtra("bean")).getTitle());
    }
}
