/*
 * Shows a detail screen whose title and header image come from the launching Intent, revealed two
 * seconds after a loading view. Its send button opens another installed app and copies the
 * Intent's url to the clipboard. checkApkExist tests whether that app is installed, openWX
 * launches it only when the test passes, and the click handler copies the url only when openWX
 * returns true.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zyao89.view.zloading.ZLoadingView;

import org.velvelin.melody.lotterytrend.R;

public class Home4DetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.send)
    Button mSend;
    @BindView(R.id.star)
    ZLoadingView mStar;
    @BindView(R.id.root)
    RelativeLayout mRoot;

    /**
     * img is a drawable resource id; initView falls back to R.mipmap.icon when the extra is
     * absent.
     */
    public static Intent getInstance(Context context, String title, int img, String url) {
        Intent intent = new Intent(context, Home4DetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("img", img);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void initOnClick() {
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clipboard is written only on success; when the app is missing, openWX shows
                // its own toast and nothing is copied.
                if (Home4DetailActivity.this.openWX()) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(getIntent().getStringExtra("url"));
                    Toast.makeText(Home4DetailActivity.this, "推广链接复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_home4_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        mHeadImg.setImageResource(getIntent().getIntExtra("img", R.mipmap.icon));

        // After 2000 ms the loading view mStar is hidden and the root content shown, whatever has
        // loaded by then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStar.setVisibility(View.GONE);
                mRoot.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    /**
     * Returns false for a null or empty name without querying. Otherwise it returns true only if
     * getApplicationInfo finds the package, with the uninstalled-packages flag allowing records
     * still kept for removed apps.
     */
    public boolean checkApkExist(Context context, String packageName) {
        boolean status = false;

        if (packageName != null && !"".equals(packageName)) {
            try {
                context.getPackageManager()
                        .getApplicationInfo(packageName,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                status = true;
            } catch (PackageManager.NameNotFoundException e) {
                // package is not installed
            }
        }
        return status;
    }

    /**
     * Starts the target app's launcher activity in a new task, the same way a home-screen tap
     * would, and returns whether that launch was attempted.
     */
    private boolean openWX() {
        boolean isSuccess = false;
        if (checkApkExist(this, "com.tencent.mm")) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            isSuccess = true;
        } else {
            Toast.makeText(this, "本机未安装微信应用", Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }
}
