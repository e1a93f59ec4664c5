/*
 * Checks the favourites screen against the LitePal store. Rows written through
 * MotherDetailTest.save appear in SaveActivity, a favourite added from an article screen shows up
 * after coming back, and removing one from MotherDetail2Activity leaves the empty-state text.
 * openSaves keeps the ActivityController so each test can destroy the screen at its end. The shows
 * helper polls AppDriver.texts until a string appears or disappears. In each test SaveActivity is
 * open before the article screen changes the store, so the assertions prove the list reloads on
 * its own.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.MotherDetail2Activity;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.activity.SaveActivity;
import org.velvelin.melody.lotterytrend.model.SaveModel;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** SaveActivity opened with a plain Intent, as the user fragments start it. */
    private static ActivityController<SaveActivity> openSaves() {
        return Robolectric.buildActivity(SaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)).setup();
    }

    /**
     * The shown flag lets one helper wait for a text either to appear or to vanish; it returns
     * false if that does not happen within 2000 ms.
     */
    private static boolean shows(final Activity activity, final String text, final boolean shown) {
        return AppDriver.waitUntil(2000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.texts(activity).contains(text) == shown;
            }
        });
    }

    @Test
    public void listsFavouritesAndReloadsAfterAnArticlesBack() throws Exception {
        AppDriver.serve();
        // Stored before SaveActivity starts, so its first list already holds this row.
        MotherDetailTest.save("旧收藏", "老作者");
        ActivityController<SaveActivity> saves = openSaves();
        List<String> texts = AppDriver.texts(saves.get());
        assertTrue(texts.contains("旧收藏"));
        assertTrue(texts.contains("老作者"));
        // "暂无收藏" is the empty-list text, and it must be absent while a favourite exists.
        assertFalse(texts.contains("暂无收藏"));

        // The article screen opens on top of the list, which stays created the whole time.
        MotherDetailActivity detail = MotherDetailTest.open(MotherDetailTest.bean("a1", "湖人险胜"));
        // Save first, then back; the list is checked only after the article screen has been left.
        detail.findViewById(R.id.save).performClick();
        detail.findViewById(R.id.back).performClick();
        assertTrue(shows(saves.get(), "湖人险胜", true));
        assertTrue(AppDriver.texts(saves.get()).contains("球评君"));
        // Destroying the controller ends the activity before the next test.
        saves.destroy();
    }

    @Test
    public void rowOpensMotherDetail2ActivityWhoseToggleRemovesIt() throws Exception {
        AppDriver.serve();
        MotherDetailTest.save("湖人险胜", "球评君");
        ActivityController<SaveActivity> saves = openSaves();
        RecyclerView recycler = saves.get().findViewById(R.id.recycler);
        // Child 0 is the only row, the favourite stored at the start of this test.
        recycler.getChildAt(0).performClick();
        Intent next = AppDriver.nextStarted(2000);
        assertEquals(MotherDetail2Activity.class.getName(), next.getComponent().getClassName());
        Activity article = AppDriver.launch(next);
        assertTrue(AppDriver.texts(article).contains("湖人险胜"));
        assertTrue(AppDriver.texts(article).contains("球评君"));
        WebView web = article.findViewById(R.id.web);
        // The article body reaches the WebView as HTML data, and the shadow keeps the last such
        // call so its data can be compared.
        assertEquals("<p>湖人险胜</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        View star = article.findViewById(R.id.save);
        // A stored favourite shows R.mipmap.likes; after the toggle the icon must be
        // R.mipmap.liked and the toast must read "取消收藏".
        assertEquals(R.mipmap.likes, MotherDetailTest.icon(star));
        star.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.liked, MotherDetailTest.icon(star));
        // The toggle deleted the only SaveModel row.
        assertTrue(LitePal.findAll(SaveModel.class).isEmpty());

        article.findViewById(R.id.back).performClick();
        // Back finishes the article screen, which brings the list to the front again.
        assertTrue(article.isFinishing());
        // Waits for the reloaded list to show the empty-state text now that the table is empty.
        assertTrue(shows(saves.get(), "暂无收藏", true));
        assertFalse(AppDriver.texts(saves.get()).contains("湖人险胜"));
        saves.destroy();
    }
}
