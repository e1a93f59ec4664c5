/*
 * Checks the home activity: the promo strip driven by the start-up config, the four-tab host and
 * its indicator styling, the search button and the double-back exit. The first test goes through
 * StartActivity so the config served at start-up reaches home; the others put the same keys into
 * ShareUtil directly and build home themselves. TITLES, FRAGMENTS, SELECTED and DEFAULT are
 * parallel arrays indexed by tab position, and each tab's fragment is looked up with its title as
 * the tag.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.M2Activity;
import org.velvelin.melody.lotterytrend.activity.SearchActivity;
import org.velvelin.melody.lotterytrend.activity.StartActivity;
import org.velvelin.melody.lotterytrend.fragment.HomeFragment5;
import org.velvelin.melody.lotterytrend.fragment.SaishiFragment;
import org.velvelin.melody.lotterytrend.fragment.SportFragment;
import org.velvelin.melody.lotterytrend.fragment.UserFragment2;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class M2ActivityTest {
    /**
     * Index i gives tab i's label and fragment tag; the same index picks its fragment class and
     * icons from the three arrays below.
     */
    private static final String[] TITLES = {"首页", "赛事", "活动", "用户"};
    private static final Class<?>[] FRAGMENTS = {HomeFragment5.class, SaishiFragment.class, SportFragment.class,
            UserFragment2.class};
    private static final int[] SELECTED = {R.mipmap.navbar_kaijiang_selectedt, R.mipmap.navbar_goucaidating_selected,
            R.mipmap.navbar_bangshangyouming_selected, R.mipmap.navbar_yonghuzhongxin_selected};
    private static final int[] DEFAULT = {R.mipmap.navbar_kaijiang_default, R.mipmap.navbar_goucaidating_default,
            R.mipmap.navbar_bangshangyouming_default, R.mipmap.navbar_yonghuzhongxin_default};

    @Test
    public void tabsSearchAndPromoStripFromTheStartConfig() throws Exception {
        // The served config has open set to 1, so the strip shows its content text and image, and
        // both link to the config's url.
        AppDriver.serve("leancloud/UpVersion/5c90afe6ba39c800703839a6.json",
                "{\"choice\":0,\"open\":1,\"img\":\"http://promo.example/p.png\",\"content\":\"新赛季竞猜开启\","
                        + "\"url\":\"http://promo.example/go\"}");
        Robolectric.buildActivity(StartActivity.class).setup();
        // StartActivity starts home only after a delay, hence the much longer wait than the 1000
        // used for the immediate starts below.
        M2Activity home = (M2Activity) AppDriver.launch(AppDriver.nextStarted(6000));

        TextView promo = home.findViewById(R.id.text);
        assertEquals("新赛季竞猜开启", promo.getText().toString());
        assertTrue(promo.isShown() && home.findViewById(R.id.img).isShown());
        // The text and the image both start an ACTION_VIEW Intent on the same url.
        promo.performClick();
        Intent view = AppDriver.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://promo.example/go"), view.getData());
        home.findViewById(R.id.img).performClick();
        assertEquals(Uri.parse("http://promo.example/go"), AppDriver.nextStarted(1000).getData());

        FragmentTabHost tabs = home.findViewById(R.id.tab_host);
        // Visits 1, 2, 3 and then 0, so the first tab is checked after being left and returned to,
        // not only in its initial state.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tabs.getTabWidget().getChildTabViewAt(tab).performClick();
            AppDriver.settle(50);
            assertEquals(tab, tabs.getCurrentTab());
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag(TITLES[tab]);
            assertEquals(FRAGMENTS[tab], shown.getClass());
            assertTrue(shown.isVisible());
            // For every tab, only the current one gets white text and its selected icon; the
            // others get #80FFFFFF, which is white at about half alpha, and their default icon.
            for (int i = 0; i < TITLES.length; i++) {
                View indicator = tabs.getTabWidget().getChildTabViewAt(i);
                TextView text = indicator.findViewById(R.id.text);
                ImageView img = indicator.findViewById(R.id.img);
                assertEquals(TITLES[i], text.getText().toString());
                assertEquals(Color.parseColor(i == tab ? "#FFFFFF" : "#80FFFFFF"), text.getCurrentTextColor());
                assertEquals(i == tab ? SELECTED[i] : DEFAULT[i], shadowOf(img.getDrawable()).getCreatedFromResId());
            }
        }

        home.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void promoStripHiddenWhenOpenIsZero() throws Exception {
        AppDriver.serve();
        // With open at 0 both views are hidden even though content is set, so visibility depends
        // on open alone.
        ShareUtil.putInt("open", 0);
        ShareUtil.putString("content", "新赛季竞猜开启");
        M2Activity home = Robolectric.buildActivity(M2Activity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.text).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.img).getVisibility());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        AppDriver.serve();
        final M2Activity home = Robolectric.buildActivity(M2Activity.class).setup().get();
        Runnable back = new Runnable() {
            @Override
            public void run() {
                home.onBackPressed();
            }
        };
        // The first back press only shows the hint toast and does not exit; a second press right
        // after it exits.
        assertFalse(AppDriver.exits(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.exits(back));

        ShadowToast.reset();
        // the app reads the real clock
        Thread.sleep(2100);
        assertFalse(AppDriver.exits(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
