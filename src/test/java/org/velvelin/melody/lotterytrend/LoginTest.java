/*
 * Exercises the log-in and register fragments hosted in LoginActivity against one seeded account.
 * openLogIn saves that account through its model before the activity is built, so every check
 * against a stored account depends on the seed being written first. The two fragments come from
 * the support fragment manager by index, log-in at 0 and register at 1. logIn and register fill a
 * page's fields, click its button and return the latest toast. waitSeconds advances the main
 * looper so that delayed work, such as the start of home after a log-in, actually runs.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.lotterytrend.activity.LoginActivity;
import org.velvelin.melody.lotterytrend.activity.M2Activity;
import org.velvelin.melody.lotterytrend.model.UserModel;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared by all tests and rebuilt in openLogIn before each one, so no test sees another's
     * field values or page switch.
     */
    private LoginActivity mLogin;
    private Fragment mLogInPage;
    private Fragment mRegisterPage;

    /** The seeded account as StartActivity saves it, then the log-in screen as the user centre opens it. */
    @Before
    public void openLogIn() throws Exception {
        AppDriver.serve();
        UserModel seed = new UserModel();
        seed.setAccount("123456789");
        seed.setPassword("123456789");
        seed.save();
        mLogin = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // Relies on the fragment list order: index 0 must be the log-in page and 1 the register
        // page, or every visibility assertion below is swapped.
        mLogInPage = mLogin.getSupportFragmentManager().getFragments().get(0);
        mRegisterPage = mLogin.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void logInChecksTheFieldsAndTheStoredAccountThenOpensHomeLoggedIn() {
        assertTrue(mLogInPage.isVisible());
        assertFalse(mRegisterPage.isVisible());
        // Each call breaks exactly one check, in order: empty account, empty password, wrong
        // password for the known account, then an account that is not stored.
        assertEquals("账号不能为空", logIn("", ""));
        assertEquals("密码不能为空", logIn("123456789", ""));
        assertEquals("账号密码错误", logIn("123456789", "987654321"));
        assertEquals("该用户不存在，请重新输入", logIn("111111111", "123456789"));

        logIn("123456789", "123456789");
        // Right after a good log-in nothing has started yet; home is started only once the looper
        // has been advanced by two seconds.
        assertNull(AppDriver.nextStarted(0));
        waitSeconds(2);
        Intent home = AppDriver.nextStarted(0);
        assertEquals(M2Activity.class.getName(), home.getComponent().getClassName());
        // The typed account reaches home as the account extra, and the login flag is stored as 1.
        assertEquals("123456789", home.getStringExtra("account"));
        assertEquals(1, ShareUtil.getInt("login"));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mLogin.isFinishing());
    }

    @Test
    public void registerChecksItsRulesRefusesATakenAccountAndSwitchesToLogIn() {
        mLogin.findViewById(R.id.register).performClick();
        // Idles the looper so the fragment switch queued by the click is applied before visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mRegisterPage.isVisible());
        assertFalse(mLogInPage.isVisible());

        TextView code = mRegisterPage.getView().findViewById(R.id.verificationCodeView);
        // Clicking the code view makes it show a code; that text is read back and used as the
        // correct code in every register call below.
        code.performClick();
        String shown = code.getText().toString();

        // Each call breaks one rule while the others hold: a 7-character account fails the length
        // rule, a 5-character password fails the 6-15 range, and a different repeat fails the
        // match.
        assertEquals("请输入账号", register("", "abc123", "abc123", shown));
        assertEquals("账号请输入8位", register("abcdefg", "abc123", "abc123", shown));
        assertEquals("密码(数字字母组合,共6-15位)", register("abcdefgh", "abc12", "abc12", shown));
        assertEquals("两次输入密码不一致", register("abcdefgh", "abc123", "abc124", shown));
        // Always sends a wrong code: 1111 if the shown code is 0000, otherwise 0000.
        assertEquals("验证码错误", register("abcdefgh", "abc123", "abc123", shown.equals("0000") ? "1111" : "0000"));
        // A 9-character account passes the length rule that refused 7 characters, and is refused
        // here only because the seed already holds it.
        assertEquals("当前用户名已经被注册", register("123456789", "abc123", "abc123", shown));

        // Registration is acknowledged after a delay, so the toast and the switch back to the
        // log-in page are checked only after two seconds.
        register("abcdefgh", "abc123", "abc123", shown);
        waitSeconds(2);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mLogInPage.isVisible());
        assertFalse(mRegisterPage.isVisible());

        // The new account now logs in.
        logIn("abcdefgh", "abc123");
        waitSeconds(2);
        assertEquals("abcdefgh", AppDriver.nextStarted(0).getStringExtra("account"));
    }

    @Test
    public void guestEntersHomeWithoutLoggingIn() {
        // The guest entry starts home immediately, with no account extra, and leaves the login
        // flag at 0.
        mLogInPage.getView().findViewById(R.id.play).performClick();
        Intent home = AppDriver.nextStarted(0);
        assertEquals(M2Activity.class.getName(), home.getComponent().getClassName());
        assertNull(home.getStringExtra("account"));
        assertEquals(0, ShareUtil.getInt("login"));
        assertTrue(mLogin.isFinishing());
    }

    private String logIn(String account, String password) {
        // Reset first so that a click showing no toast returns null instead of the previous
        // message.
        ShadowToast.reset();
        View page = mLogInPage.getView();
        ((EditText) page.findViewById(R.id.et_userName)).setText(account);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        page.findViewById(R.id.btn_login).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private String register(String account, String password, String again, String code) {
        ShadowToast.reset();
        View page = mRegisterPage.getView();
        ((EditText) page.findViewById(R.id.et_userName)).setText(account);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        ((EditText) page.findViewById(R.id.et_password2)).setText(again);
        ((EditText) page.findViewById(R.id.et_userVerification)).setText(code);
        page.findViewById(R.id.btn_register).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitSeconds(int seconds) {
        // Moves the paused main looper's clock forward and runs every posted task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
