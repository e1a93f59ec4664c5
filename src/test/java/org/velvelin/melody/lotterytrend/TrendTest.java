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
import org.velvelin.melody.lotterytrend.activity.HomeActivity;
import org.velvelin.melody.lotterytrend.ui.TrendActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrendTest {

    /** The opened notification starts HomeActivity; the given tab is then tapped. */
    static HomeActivity openHomeTab(int tab) throws Exception {
        HomeActivity home = PushTest.openHome();
        FragmentTabHost host = (FragmentTabHost) home.findViewById(R.id.tab_host);
        host.getTabWidget().getChildTabViewAt(tab).performClick();
        AppDriver.settle(300);
        return home;
    }

    /** The colours CirCleView paints its balls with, in order. */
    static List<Integer> ballColours(CirCleView circle) {
        final List<Integer> colours = new ArrayList<>();
        circle.draw(new Canvas(Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        return colours;
    }

    @Test
    public void headerTrendLinkShowsTheFirstLotteryDrawnBlueOddRedEven() throws Exception {
        AppDriver.serve();
        HomeActivity home = openHomeTab(0);
        final RecyclerView recycler = (RecyclerView) home.findViewById(R.id.recycler);
        AppDriver.waitUntil(2000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recycler.findViewById(R.id.foot3) != null;
            }
        });
        recycler.findViewById(R.id.foot3).performClick();
        Intent next = AppDriver.nextStarted(1000);
        assertEquals(TrendActivity.class.getName(), next.getComponent().getClassName());
        TrendActivity trend = (TrendActivity) AppDriver.launch(next);
        List<String> texts = AppDriver.texts(trend);
        assertTrue(texts.toString(), texts.contains("开奖走势"));
        assertTrue(texts.contains("北京PK10"));
        assertTrue(texts.toString(), texts.get(texts.indexOf("北京PK10") + 1).startsWith("第664875期"));
        // "02,09,05,07,10,06,08,01,04,03": even red, odd blue
        int red = 0xffdf3c52;
        int blue = 0xff3a90d3;
        List<Integer> expected = new ArrayList<>();
        for (int n : new int[]{2, 9, 5, 7, 10, 6, 8, 1, 4, 3}) {
            expected.add(n % 2 == 1 ? blue : red);
        }
        assertEquals(expected, ballColours((CirCleView) trend.findViewById(R.id.circle)));
    }
}
