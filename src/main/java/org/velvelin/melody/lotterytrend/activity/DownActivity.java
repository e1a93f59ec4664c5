/*
 * Screen that starts an APK download through the shared AppInnerDownLoader2 and mirrors its
 * progress. The bar is handed to the downloader, and the percent text is updated from the
 * listener.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.util.AppInnerDownLoader2;

/**
 * Downloads the APK at the "url" extra and shows the percentage. The downloader hands the file to
 * the installer when it is done.
 */
public class DownActivity extends BaseActivity {

    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.text)
    TextView mText;

    public static Intent getInstance(Context context, String url) {
        Intent intent = new Intent(context, DownActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_down;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The listener is set before downLoadApk starts, so reports from the start of the download
        // reach this screen.
        AppInnerDownLoader2.getInstance().setListener(new AppInnerDownLoader2.DataListener() {
            @Override
            public void getData(int progress, int fileSize, boolean isFinish) {
                // An unknown size (0 or -1) gives no percentage. long avoids int overflow on big files.
                if (fileSize <= 0) {
                    return;
                }
                // Example: progress 30 of fileSize 120 gives 3000 / 120 = 25, shown as "25%".
                final int percent = (int) (progress * 100L / fileSize);
                // The text is set through runOnUiThread, so the update works whichever thread the
                // downloader reports on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mText.setText(percent + "%");
                    }
                });
            }
        });
        AppInnerDownLoader2.getInstance().downLoadApk(this, getIntent().getStringExtra("url"), "update", mProgress);
    }

    /**
     * No buttons: the screen has nothing to click.
     */
    @Override
    protected void initOnClick() {
    }
}
