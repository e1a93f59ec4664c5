/*
 * Starts StartActivity with only the default served answers and checks that it hands over to
 * M2Activity within six seconds, then launches that intent and finds the four tab labels on
 * screen.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velvelin.melody.lotterytrend.activity.M2Activity;
import org.velvelin.melody.lotterytrend.activity.StartActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void withNoRemoteConfigEndsInM2ActivityShowingItsFourTabs() throws Exception {
        AppDriver.serve();
        Robolectric.buildActivity(StartActivity.class).setup();
        // The 6000 ms limit covers any delay StartActivity takes before moving on.
        Intent next = AppDriver.nextStarted(6000);
        assertEquals(M2Activity.class.getName(), next.getComponent().getClassName());
        Activity home = AppDriver.launch(next);
        assertTrue(AppDriver.texts(home).containsAll(Arrays.asList("首页", "赛事", "活动", "用户")));
    }
}
