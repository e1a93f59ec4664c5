/*
 * Checks the same user menu reached through HomeActivity's fourth tab. Logged out, the menu rows
 * still work and the bottom button reads 点击注册; logged in, it reads 退出登陆. Either way tapOut opens
 * LoginActivity, leaves the login flag at 0 and finishes the shell. The flag before the tap
 * decides whether LoginActivity shows Fragment2 (logged out) or Fragment1 (logged in).
 */
package org.velvelin.melody.lotterytrend;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.HomeActivity;
import org.velvelin.melody.lotterytrend.activity.InfoActivity;
import org.velvelin.melody.lotterytrend.activity.IntroduceActivity;
import org.velvelin.melody.lotterytrend.activity.LoginActivity;
import org.velvelin.melody.lotterytrend.activity.OpinionActivity;
import org.velvelin.melody.lotterytrend.activity.SaveActivity;
import org.velvelin.melody.lotterytrend.activity.UsActiviyt;
import org.velvelin.melody.lotterytrend.fragment.Fragment1;
import org.velvelin.melody.lotterytrend.fragment.Fragment2;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private static void tapRow(HomeActivity home, int id) {
        home.findViewById(id).findViewById(R.id.root).performClick();
    }

    private static String started() {
        return AppDriver.nextStarted(1000).getComponent().getClassName();
    }

    /** Taps the bottom button; it opens LoginActivity, logs out and closes the shell. */
    private static LoginActivity tapOut(HomeActivity home) throws Exception {
        home.findViewById(R.id.out).performClick();
        Intent login = AppDriver.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Checked in both tests, so logging out must store 0 even when the flag was never set.
        assertEquals(0, ShareUtil.getInt("login"));
        assertTrue(home.isFinishing());
        return (LoginActivity) AppDriver.launch(login);
    }

    /**
     * Only the first fragment of the wanted class in the manager decides. If none has been added
     * the result is false, so a missing fragment fails like a hidden one.
     */
    private static boolean shows(LoginActivity login, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void notLoggedInTheMenuRowsWorkAndRegisterOpensTheRegisterForm() throws Exception {
        AppDriver.serve();
        HomeActivity home = TrendTest.openHomeTab(3);
        // Logged out, all seven menu rows are still listed; containsAll ignores their order and
        // any other texts.
        assertTrue(AppDriver.texts(home).containsAll(Arrays.asList(
                "个人信息", "我的收藏", "玩法介绍", "我的钱包", "清除缓存", "意见反馈", "关于我们")));
        assertEquals("点击注册", ((Button) home.findViewById(R.id.out)).getText().toString());

        tapRow(home, R.id.info);
        assertEquals(InfoActivity.class.getName(), started());
        tapRow(home, R.id.save_look);
        assertEquals(SaveActivity.class.getName(), started());
        tapRow(home, R.id.payMoney);
        assertEquals(IntroduceActivity.class.getName(), started());
        tapRow(home, R.id.user);
        assertEquals(OpinionActivity.class.getName(), started());
        tapRow(home, R.id.us);
        assertEquals(UsActiviyt.class.getName(), started());
        tapRow(home, R.id.getMoney);
        assertEquals("暂未开放，请关注后续版本", ShadowToast.getTextOfLatestToast());
        tapRow(home, R.id.moneyDetail);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure).performClick();
        // The dialog and toast are read only after AppDriver.settle, which UserCenterTest also
        // needs for this step.
        AppDriver.settle(100);
        assertFalse(confirm.isShowing());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // A double tap on 确定 shows the loading dialog twice; neither stays.
        tapRow(home, R.id.moneyDetail);
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure).performClick();
        confirm.findViewById(R.id.sure).performClick();
        AppDriver.settle(100);
        // getShownDialogs holds every dialog shown during the test, earlier confirms included, so
        // each one of them must now be closed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }

        LoginActivity login = tapOut(home);
        // Lets LoginActivity set up its fragments before shows reads their hidden state.
        AppDriver.settle(100);
        assertTrue(shows(login, Fragment2.class));
        assertFalse(shows(login, Fragment1.class));
    }

    @Test
    public void loggedInTheButtonLogsOutToTheLogInForm() throws Exception {
        AppDriver.serve();
        ShareUtil.putInt("login", 1);
        HomeActivity home = TrendTest.openHomeTab(3);
        assertEquals("退出登陆", ((Button) home.findViewById(R.id.out)).getText().toString());
        LoginActivity login = tapOut(home);
        AppDriver.settle(100);
        assertTrue(shows(login, Fragment1.class));
        assertFalse(shows(login, Fragment2.class));
    }
}
