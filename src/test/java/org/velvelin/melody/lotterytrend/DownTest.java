/*
 * Drives DownActivity through Robolectric's ActivityController to check an update download from
 * start to install. 100,000 bytes are served at the path matching the activity's URL, and a
 * TextWatcher on the percentage view records every value it shows. The test then waits for the
 * install intent and checks the saved file. The watcher is attached after create(), when the
 * layout exists, and before start/resume, so no progress update is missed.
 */
package org.velvelin.melody.lotterytrend;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.velvelin.melody.lotterytrend.activity.DownActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownTest {

    @Test
    public void downloadsTheApkShowingTheRisingPercentageThenHandsItToTheInstaller() throws Exception {
        // 100,000 'a' characters, each one byte in UTF-8, so the saved file must equal
        // apk.getBytes(UTF_8) byte for byte; the size leaves room for several progress steps.
        String apk = new String(new char[100000]).replace('\0', 'a');
        AppDriver.serve("files/down.example/app/new.apk", apk);

        ActivityController<DownActivity> controller = Robolectric.buildActivity(DownActivity.class,
                DownActivity.getInstance(RuntimeEnvironment.getApplication(), "http://down.example/app/new.apk"));
        Activity down = controller.create().get();
        final TextView percent = down.findViewById(R.id.text);
        final List<Integer> shown = new ArrayList<>();
        percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A shown text such as "37%" is stored as 37; a text with no number would make
                // parseInt throw inside the listener and fail the test.
                shown.add(Integer.parseInt(s.toString().replace("%", "")));
            }
        });
        controller.start().resume().visible();

        Intent install = AppDriver.nextStarted(10000);
        // Lets queued UI work run after the install intent, so the final text is checked once it
        // has been applied.
        AppDriver.settle(100);
        assertEquals("100%", percent.getText().toString());
        // More than two values, with the first one below 100, show that the percentage moved in
        // steps rather than jumping straight to 100%.
        assertTrue("several steps: " + shown, shown.size() > 2 && shown.get(0) < 100);
        for (int i = 1; i < shown.size(); i++) {
            assertTrue("rising: " + shown, shown.get(i) >= shown.get(i - 1));
        }

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(down.getExternalFilesDir(null), "update.apk");
        // Only the last path segment is compared, so the intent's URI may have any scheme or
        // directory as long as it names update.apk.
        assertEquals(saved.getName(), install.getData().getLastPathSegment());
        assertArrayEquals(apk.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved.toPath()));
    }
}
