/*
 * Drives the trend screen from the home shell. openHomeTab opens home and taps a bottom tab, and
 * openTrend waits for the lobby list's header link and launches the TrendActivity it starts.
 * ballColours records the colours a CirCleView draws. One test serves two draws and checks their
 * order, texts and ball colours; the other serves nothing and expects the failure toast and an
 * empty list. openHomeTab and ballColours are package-level so other tests reuse them.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;

import com.example.sdview.CirCleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.HomeActivity;
import org.velvelin.melody.lotterytrend.ui.TrendActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrendTest {

    /** The opened notification starts HomeActivity; the given tab is then tapped. */
    static HomeActivity openHomeTab(int tab) throws Exception {
        HomeActivity home = PushTest.openHome();
        FragmentTabHost host = home.findViewById(R.id.tab_host);
        host.getTabWidget().getChildTabViewAt(tab).performClick();
        // Gives the tab switch time to take effect before callers look up the tab's views.
        AppDriver.settle(300);
        return home;
    }

    /** The colours CirCleView paints its balls with, in order. */
    static List<Integer> ballColours(CirCleView circle) {
        final List<Integer> colours = new ArrayList<>();
        // The Canvas is subclassed so that every drawCircle call only appends its paint colour and
        // draws nothing; the bitmap just gives the canvas a surface. The list order is therefore
        // the order in which the view paints its balls, and any other draw calls are not seen.
        circle.draw(new Canvas(Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        return colours;
    }

    /** From the 彩票大厅 tab's header, the trend link opens TrendActivity, which loads its draws. */
    private static TrendActivity openTrend() throws Exception {
        HomeActivity home = openHomeTab(0);
        final RecyclerView recycler = home.findViewById(R.id.recycler);
        // foot3 sits inside the recycler's own rows, so it exists only after the list has been
        // laid out; the wait keeps the next line from clicking a null view.
        AppDriver.waitUntil(2000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recycler.findViewById(R.id.foot3) != null;
            }
        });
        recycler.findViewById(R.id.foot3).performClick();
        Intent next = AppDriver.nextStarted(1000);
        assertEquals(TrendActivity.class.getName(), next.getComponent().getClassName());
        return (TrendActivity) AppDriver.launch(next);
    }

    @Test
    public void headerTrendLinkShowsTheServedDrawsBlueOddRedEven() throws Exception {
        AppDriver.serve("draws/bjpk10.json", "["
                + "{\"expect\":\"730101\",\"opentime\":\"2024-03-01 09:05:00\",\"opencode\":\"03,08,01\"},"
                + "{\"expect\":\"730102\",\"opentime\":\"2024-03-01 09:10:00\",\"opencode\":\"10,07,04\"}]");
        TrendActivity trend = openTrend();
        final RecyclerView draws = trend.findViewById(R.id.recycler);
        // Two children means both served draws are bound; the wait allows for the draws arriving
        // after the screen opens.
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return draws.getChildCount() == 2;
            }
        }));
        List<String> texts = AppDriver.texts(trend);
        assertTrue(texts.toString(), texts.contains("开奖走势"));
        assertTrue(texts.contains("北京PK10"));
        // newest first, each with its time; nothing of the built-in row
        assertEquals(Arrays.asList("730102", "2024-03-01 09:10:00", "730101", "2024-03-01 09:05:00"),
                texts.subList(texts.indexOf("730102"), texts.size()));
        assertFalse(texts.toString(), texts.toString().contains("664875"));
        int red = 0xffdf3c52;
        int blue = 0xff3a90d3;
        // Odd numbers are blue and even ones red: the newest draw, 10,07,04, gives red, blue, red,
        // and the older 03,08,01 gives blue, red, blue.
        assertEquals(Arrays.asList(red, blue, red),
                ballColours(draws.getChildAt(0).findViewById(R.id.circle)));
        assertEquals(Arrays.asList(blue, red, blue),
                ballColours(draws.getChildAt(1).findViewById(R.id.circle)));
    }

    @Test
    public void noDrawsServedShowsLoadFailed() throws Exception {
        AppDriver.serve();
        TrendActivity trend = openTrend();
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "加载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // With nothing served the adapter holds no items at all, so no row from other data is left
        // behind after the failure.
        assertEquals(0, ((RecyclerView) trend.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
