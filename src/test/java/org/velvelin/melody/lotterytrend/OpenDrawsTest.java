/*
 * Follows the draw-results tab into one lottery's detail screen. openThirdLottery opens the home
 * tab through TrendTest, checks the eight lottery rows and the first row's ball colours, then taps
 * the third row and launches the started Intent, whose url extra names the feed the detail screen
 * loads. row waits up to 2000 ms for a RecyclerView holder to be bound before it returns that
 * holder's itemView, since lists fill only after layout.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.DetailOpenActivity;
import org.velvelin.melody.lotterytrend.activity.HomeActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OpenDrawsTest {
    /**
     * ARGB ints compared with what TrendTest.ballColours reports for each ball view.
     */
    private static final int RED = 0xffdf3c52;
    private static final int BLUE = 0xff3a90d3;

    private static View row(final RecyclerView recycler, final int position) {
        AppDriver.waitUntil(2000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recycler.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the 开奖信息 tab and taps the 幸运飞艇 row (the third). */
    private static DetailOpenActivity openThirdLottery() throws Exception {
        HomeActivity home = TrendTest.openHomeTab(1);
        RecyclerView list = home.findViewById(R.id.recycler);
        assertEquals(8, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // In this draw even numbers are red and odd ones blue: 02 is red, 09 blue and 10 red,
        // which gives the colour list below.
        assertEquals("664875", text(first, R.id.expect));
        // "02,09,05,07,10,06,08,01,04,03"
        assertEquals(Arrays.asList(RED, BLUE, BLUE, BLUE, RED, RED, RED, BLUE, RED, BLUE),
                TrendTest.ballColours(first.findViewById(R.id.circle)));
        row(list, 2).performClick();
        Intent next = AppDriver.nextStarted(1000);
        // The third row passes its own feed url on to the detail screen through this extra.
        assertEquals("http://f.apiplus.net/mlaft-20.json", next.getStringExtra("url"));
        return (DetailOpenActivity) AppDriver.launch(next);
    }

    @Test
    public void aLotteryRowOpensItsLatestDraws() throws Exception {
        // The feed lists draws oldest first, and the screen shows them newest first, so row 0 is
        // the 002 draw.
        AppDriver.serve("draws/mlaft.json", "["
                + "{\"expect\":\"20240101001\",\"opentime\":\"2024-01-01 09:05:00\",\"opencode\":\"03,08\"},"
                + "{\"expect\":\"20240101002\",\"opentime\":\"2024-01-01 09:10:00\",\"opencode\":\"10,01\"}]");
        DetailOpenActivity detail = openThirdLottery();
        final RecyclerView draws = detail.findViewById(R.id.recycler);
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return draws.getAdapter().getItemCount() == 2;
            }
        }));
        assertTrue(AppDriver.texts(detail).contains("幸运飞艇"));
        View newest = row(draws, 0);
        assertEquals("20240101002", text(newest, R.id.expect));
        assertEquals("2024-01-01 09:10:00", text(newest, R.id.time));
        // 10 is even and shows red, 01 is odd and shows blue, matching the rule on the home list.
        assertEquals(Arrays.asList(RED, BLUE), TrendTest.ballColours(newest.findViewById(R.id.circle)));
        assertEquals("20240101001", text(row(draws, 1), R.id.expect));
    }

    @Test
    public void drawsTheServerDoesNotKnowShowLoadFailed() throws Exception {
        // With no draws feed served the load fails, so the test waits for the failure toast and
        // expects an empty list.
        AppDriver.serve();
        final DetailOpenActivity detail = openThirdLottery();
        assertTrue(AppDriver.waitUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "加载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
