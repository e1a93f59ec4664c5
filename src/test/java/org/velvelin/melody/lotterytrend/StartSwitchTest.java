/*
 * Drives StartActivity with different UpVersion objects and checks which activity it starts and
 * what it stores through ShareUtil. start() serves the object, or only the defaults when it is
 * null, then builds StartActivity and returns the intent it started within six seconds. opened()
 * reduces that intent to its class name. The last test starts twice to check that the seed account
 * is written only once.
 */
package org.velvelin.melody.lotterytrend;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velvelin.melody.lotterytrend.activity.DownActivity;
import org.velvelin.melody.lotterytrend.activity.M2Activity;
import org.velvelin.melody.lotterytrend.activity.MainActivity;
import org.velvelin.melody.lotterytrend.activity.StartActivity;
import org.velvelin.melody.lotterytrend.model.UserModel;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The remote UpVersion object's choice decides the screen StartActivity opens; the seed account. */
@RunWith(RobolectricTestRunner.class)
public class StartSwitchTest {
    /**
     * Path under which AppDriver serves the UpVersion object; the id is used as it stands.
     */
    private static final String UP_VERSION = "leancloud/UpVersion/5c90afe6ba39c800703839a6.json";

    /** Starts the app with the given UpVersion object (null: none stored) and gives what it opens. */
    private static Intent start(String upVersion) throws Exception {
        // A null object means nothing is served under that path, and the app must then behave as
        // it does for choice 0.
        if (upVersion == null) {
            AppDriver.serve();
        } else {
            AppDriver.serve(UP_VERSION, upVersion);
        }
        Robolectric.buildActivity(StartActivity.class).setup();
        return AppDriver.nextStarted(6000);
    }

    private static String opened(String upVersion) throws Exception {
        return start(upVersion).getComponent().getClassName();
    }

    @Test
    public void choiceZeroOtherMissingOrFailingOpensM2Activity() throws Exception {
        String m2 = M2Activity.class.getName();
        assertEquals(m2, opened("{\"choice\":0,\"open\":1,\"url\":\"http://promo.example/\"}"));
        // An unknown choice such as 7 also falls back to M2Activity.
        assertEquals(m2, opened("{\"choice\":7,\"open\":1,\"url\":\"http://promo.example/\"}"));
        // With choice 1 and no url, the switch fails, and the app still ends in M2Activity.
        assertEquals(m2, opened(null));
        // choice 1 without a url fails inside the switch
        assertEquals(m2, opened("{\"choice\":1,\"open\":1}"));
    }

    @Test
    public void choiceOneAndTwoOpenTheDownloadOrTheWebPageAndStoreThePromo() throws Exception {
        // choice 1 with open 1 starts DownActivity and passes the url as its "url" extra.
        Intent down = start("{\"choice\":1,\"open\":1,\"url\":\"http://files.example/app.apk\"}");
        assertEquals(DownActivity.class.getName(), down.getComponent().getClassName());
        assertEquals("http://files.example/app.apk", down.getStringExtra("url"));

        // choice 1 with open 0 opens MainActivity instead and saves the promotion fields through
        // ShareUtil.
        Intent web = start("{\"choice\":1,\"open\":0,\"img\":\"http://promo.example/p.png\","
                + "\"content\":\"促销\",\"url\":\"http://site.example/\"}");
        assertEquals(MainActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://site.example/", web.getStringExtra("url"));
        // The -1 default proves that the extra is present and set to 0.
        assertEquals(0, web.getIntExtra("open", -1));
        // open, img, content and url are stored, so they outlive this intent.
        assertEquals(0, ShareUtil.getInt("open"));
        assertEquals("http://promo.example/p.png", ShareUtil.getString("img"));
        assertEquals("促销", ShareUtil.getString("content"));
        assertEquals("http://site.example/", ShareUtil.getString("url"));

        // choice 2 opens MainActivity and stores open as well; here it is 1.
        Intent page = start("{\"choice\":2,\"open\":1,\"url\":\"http://page.example/\"}");
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://page.example/", page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("open", -1));
        assertEquals(1, ShareUtil.getInt("open"));
    }

    @Test
    public void theDefaultAccountIsSeededOnce() throws Exception {
        // Both starts in one test share the database, so a second seeding would show up as two
        // rows.
        start(null);
        start(null);
        List<UserModel> users = DataSupport.where("account = ?", "123456789").find(UserModel.class);
        assertEquals(1, users.size());
        // The seeded account's password equals its account number.
        assertEquals("123456789", users.get(0).getPassword());
    }
}
