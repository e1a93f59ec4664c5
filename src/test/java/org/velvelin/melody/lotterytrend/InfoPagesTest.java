/*
 * Drives the info, about-us, introduction and feedback screens under Robolectric, each launched
 * through AppDriver from a plain Intent built by open. The first test changes the shared login
 * flag between two launches of the info screen, so the order of its steps matters: the first
 * launch must see the flag before anything is stored, and the second must see the value put just
 * before it. Each screen's back button is checked by assertBackCloses, which clicks it and asserts
 * only that the activity is finishing.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.InfoActivity;
import org.velvelin.melody.lotterytrend.activity.IntroduceActivity;
import org.velvelin.melody.lotterytrend.activity.OpinionActivity;
import org.velvelin.melody.lotterytrend.activity.UsActiviyt;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void infoUsAndIntroduceShowTheirContentAndGoBack() throws Exception {
        // Runs before any login value is stored, so the info screen shows its logged-out label;
        // moving the putInt above this line would break the assertion.
        assertTrue(AppDriver.texts(open(InfoActivity.class)).contains("未登录"));
        // The flag is read when the screen is created, so only screens opened after this put see
        // 1.
        ShareUtil.putInt("login", 1);
        Activity info = open(InfoActivity.class);
        assertTrue(AppDriver.texts(info).contains("已登录"));
        assertBackCloses(info);

        Activity us = open(UsActiviyt.class);
        assertTrue(AppDriver.texts(us).containsAll(Arrays.asList("关于我们", "版本 1.0")));
        assertBackCloses(us);

        Activity introduce = open(IntroduceActivity.class);
        assertTrue(AppDriver.texts(introduce).containsAll(Arrays.asList("软件介绍", "主要功能")));
        assertBackCloses(introduce);
    }

    @Test
    public void opinionRefusesAnEmptyFeedbackAndAcknowledgesAGivenOne() throws Exception {
        Activity opinion = open(OpinionActivity.class);
        EditText content = opinion.findViewById(R.id.content);
        // Spaces alone count as empty: the submit must show the prompt toast and leave the screen
        // open.
        content.setText("   ");
        opinion.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());

        // Any non-blank text is accepted, acknowledged with a toast, and the screen then finishes.
        content.setText("希望增加更多彩种");
        opinion.findViewById(R.id.submit).performClick();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(opinion.isFinishing());
    }

    /** The screen as the user centre's menu row starts it. */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void assertBackCloses(Activity screen) {
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
