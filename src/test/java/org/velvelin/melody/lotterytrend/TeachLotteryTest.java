/*
 * Serves two lessons as dzwww.json and opens the lesson list from the home screen's foot2 button.
 * It checks the rows in served order, then taps the first row and checks that TeachLotteryDetail
 * shows that lesson's title, time, joined paragraphs and source. Activities started by a click are
 * only recorded, so each one is launched through AppDriver.launch before its views are read.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.velvelin.melody.lotterytrend.activity.TeachLotteryDetail;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeachLotteryTest {

    /**
     * Reads a TextView's text by id. A missing id or a view of another type fails the test with an
     * exception rather than an assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void lessonsListAndARowOpensTheLessonWithParagraphsTimeAndSource() throws Exception {
        AppDriver.serve("dzwww.json", "["
                + "{\"id\":\"t1\",\"title\":\"复式投注\",\"summary\":\"多选号码\",\"time\":\"2019-04-18\",\"source\":\"彩票课堂\","
                + "\"paragraphs\":[\"第一段\",\"第二段\"]},"
                + "{\"id\":\"t2\",\"title\":\"胆拖投注\",\"summary\":\"胆码拖码\",\"time\":\"2019-04-17\",\"source\":\"彩票课堂\","
                + "\"paragraphs\":[\"胆拖\"]}]");
        PushTest.openHome().findViewById(R.id.foot2).performClick();
        RecyclerView list = AppDriver.launch(AppDriver.nextStarted(2000)).findViewById(R.id.recycler);
        assertTrue(PushTest.rows(list, 2));
        View row = PushTest.row(list, 0);
        assertEquals("复式投注", text(row, R.id.title));
        assertEquals("多选号码", text(row, R.id.content));
        assertEquals("2019-04-18", text(row, R.id.time));
        assertEquals("胆拖投注", text(PushTest.row(list, 1), R.id.title));

        row.performClick();
        Intent open = AppDriver.nextStarted(2000);
        assertEquals(TeachLotteryDetail.class.getName(), open.getComponent().getClassName());
        View screen = AppDriver.launch(open).getWindow().getDecorView();
        assertEquals("复式投注", text(screen, R.id.title));
        assertTrue(PushTest.shows(screen.findViewById(R.id.time), "2019-04-18"));
        // Each paragraph becomes four tabs, its text and two newlines, joined in served order, so
        // the two paragraphs give eight tabs and four newlines in all.
        assertEquals("\t\t\t\t第一段\n\n\t\t\t\t第二段\n\n", text(screen, R.id.content));
        assertEquals("彩票课堂", text(screen, R.id.user));
    }
}
