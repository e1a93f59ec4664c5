/*
 * Opens M2Activity, switches to its second and third tabs by clicking the tab views, and reads
 * every row of each tab's list as the texts of its TextViews in layout order. openTab lays the
 * list out in a tall fixed frame so all rows are bound at once. rows and collect then walk each
 * row's children depth-first. The first and last rows of each tab are compared with known entries.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.velvelin.melody.lotterytrend.activity.M2Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SaishiSportTest {

    @Test
    public void saishiTabListsTheNineFixturesAndSportTabTheEightEvents() throws Exception {
        AppDriver.serve();
        // setup() brings the activity to resumed, so its tab host exists before the tabs are
        // clicked.
        M2Activity home = Robolectric.buildActivity(M2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), M2Activity.class)).setup().get();

        // Index 1 is the second tab; index 2 below is the third.
        List<List<String>> fixtures = rows(openTab(home, 1));
        assertEquals(9, fixtures.size());
        // Each row's texts come depth-first, so the expected order is the order of the TextViews
        // in the row layout.
        assertEquals(Arrays.asList("2019职业联赛LOL", "RNG  -----   JDG", "时间2019年04月20日"), fixtures.get(0));
        assertEquals(Arrays.asList("2019DAC主赛事", "VG  -----   Mineski", "时间2019年04月23日"), fixtures.get(8));

        List<List<String>> events = rows(openTab(home, 2));
        assertEquals(8, events.size());
        assertEquals("峡谷最强人SOLO赛事", events.get(0).get(0));
        assertEquals("预计参赛人数24人", events.get(0).get(1));
        assertEquals("今天你来抢网费了么", events.get(7).get(0));
        assertEquals("预计参赛人数50人", events.get(7).get(1));
    }

    /** Clicks the tab as the user does and returns the shown fragment's list, laid out. */
    private static RecyclerView openTab(M2Activity home, int index) {
        FragmentTabHost tabs = home.findViewById(R.id.tab_host);
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
        // A tab click only schedules the fragment transaction; running it now makes the fragment
        // and its view exist for the lookup below.
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = home.getSupportFragmentManager()
                .findFragmentByTag(tabs.getCurrentTabTag()).getView().findViewById(R.id.recycler);
        // A frame 20000 px tall is far more than nine rows need, so every row is bound as a child;
        // on a short frame rows() would count only the visible ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // Counts attached children, not adapter items, which is why openTab must lay the list out
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collect(View view, List<String> out) {
        // Any TextView subclass, such as a Button, also yields text; other leaf views are skipped.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
