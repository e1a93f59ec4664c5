/*
 * Checks the user tab of M2Activity, built straight from its launch intent, where the saved login
 * flag decides whether root1 or root2 is shown. Logged out, the login button opens LoginActivity.
 * Logged in, each menu row opens its screen or shows a toast or dialog. Logging out must open
 * LoginActivity, reset the flag to 0 and finish the shell, which is why openUserTab keeps the
 * activity in mHome.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.InfoActivity;
import org.velvelin.melody.lotterytrend.activity.IntroduceActivity;
import org.velvelin.melody.lotterytrend.activity.LoginActivity;
import org.velvelin.melody.lotterytrend.activity.M2Activity;
import org.velvelin.melody.lotterytrend.activity.OpinionActivity;
import org.velvelin.melody.lotterytrend.activity.SaveActivity;
import org.velvelin.melody.lotterytrend.activity.UsActiviyt;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void loggedOutUserSeesTheLogInGateWhichOpensLogIn() throws Exception {
        AppDriver.serve();
        View user = openUserTab();
        assertTrue(user.findViewById(R.id.root1).isShown());
        assertFalse(user.findViewById(R.id.root2).isShown());
        user.findViewById(R.id.login).performClick();
        assertOpens(LoginActivity.class);
    }

    @Test
    public void loggedInUserSeesTheMenuWhoseRowsOpenTheirScreensAndLogsOut() throws Exception {
        AppDriver.serve();
        // Set before openUserTab so that the flag is already stored when the tab is set up.
        ShareUtil.putInt("login", 1);
        View user = openUserTab();
        assertFalse(user.findViewById(R.id.root1).isShown());
        assertTrue(user.findViewById(R.id.root2).isShown());

        click(user, R.id.payMoney);
        assertOpens(IntroduceActivity.class);
        click(user, R.id.info);
        assertOpens(InfoActivity.class);
        click(user, R.id.us);
        assertOpens(UsActiviyt.class);
        click(user, R.id.user);
        assertOpens(OpinionActivity.class);
        click(user, R.id.save_look);
        assertOpens(SaveActivity.class);

        click(user, R.id.getMoney);
        assertEquals("暂未开放，请关注后续版本", ShadowToast.getTextOfLatestToast());

        click(user, R.id.moneyDetail);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel).performClick();
        // Cancel closes the confirm dialog, and a second tap on the row must show a new one.
        assertFalse(ask.isShowing());
        click(user, R.id.moneyDetail);
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.sure).performClick();
        AppDriver.settle(200);
        assertFalse(ask.isShowing());
        // The latest dialog is checked as well as ask, so any dialog opened by 确定 must also be
        // closed once things have settled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        user.findViewById(R.id.out).performClick();
        assertOpens(LoginActivity.class);
        assertEquals(0, ShareUtil.getInt("login"));
        assertTrue(mHome.isFinishing());
    }

    /**
     * Set by openUserTab, so a test that checks the shell finishing must call that first.
     */
    private M2Activity mHome;

    /** M2Activity as StartActivity opens it, switched to its 用户 tab by a click on the tab. */
    private View openUserTab() {
        mHome = Robolectric.buildActivity(M2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), M2Activity.class)).setup().get();
        FragmentTabHost tabs = mHome.findViewById(R.id.tab_host);
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        // Runs the tab switch's fragment transaction now, because the fragment tagged 用户 and its
        // view exist only after it.
        mHome.getSupportFragmentManager().executePendingTransactions();
        return mHome.getSupportFragmentManager().findFragmentByTag("用户").getView();
    }

    private static void click(View user, int row) {
        // The click goes to the row's child with id root, not to the row view itself.
        user.findViewById(row).findViewById(R.id.root).performClick();
    }

    private static void assertOpens(Class<?> screen) {
        // Only the component class of the next started intent is compared; its extras are not
        // checked.
        Intent next = AppDriver.nextStarted(1000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
