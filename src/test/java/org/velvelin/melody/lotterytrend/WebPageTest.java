/*
 * Opens MainActivity twice for a fixed URL. With choice 0 the page loads but its footer stays
 * hidden; with choice 1 the footer shows, and its back, forward, refresh and home buttons drive
 * the WebView. Robolectric's ShadowWebView records loads and history without fetching anything, so
 * the URL only has to be consistent.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.velvelin.melody.lotterytrend.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String URL = "http://lottery.example/home";

    @Test
    public void pageLoadsTheUrlWithTheFooterOnlyWhenOpenAndItsButtonsWork() throws Exception {
        Activity closed = open(0);
        assertEquals(URL, shadowOf((WebView) closed.findViewById(R.id.web)).getLastLoadedUrl());
        assertFalse(closed.findViewById(R.id.foot).isShown());

        Activity page = open(1);
        WebView web = page.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.foot).isShown());

        // The user has followed a link from the first page.
        shadow.pushEntryToHistory(URL);
        shadow.pushEntryToHistory("http://lottery.example/draws");
        // With two history entries, back steps to the first page and forward returns to the
        // second, as the getUrl checks show.
        page.findViewById(R.id.left).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(URL, web.getUrl());
        page.findViewById(R.id.right).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());
        assertEquals("http://lottery.example/draws", web.getUrl());
        page.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        // The home button clears the history and leaves the first page current.
        page.findViewById(R.id.first).performClick();
        assertTrue(shadow.wasClearHistoryCalled());
        assertEquals(URL, web.getUrl());
    }

    /** The page as StartActivity opens it for choice 1 (and 2). */
    private static Activity open(int open) throws Exception {
        return AppDriver.launch(MainActivity.getInstance(RuntimeEnvironment.getApplication(), URL, open));
    }
}
