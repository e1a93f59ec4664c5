/*
 * Shows a contact account read from shared preferences under the key "vx", and copies it to the
 * clipboard once another app has been launched. initView binds the views, fills the label and
 * loads an image through Glide, and iniOnClick wires the copy button. A click first runs openWX,
 * which uses checkApkExist to test that the target package is installed and then starts its
 * launcher activity. The account is copied and a toast shown only when that returns true.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

public class AddFragment extends BaseFragment {

    @BindView(R.id.weChat)
    TextView mWeChat;
    @BindView(R.id.copy)
    TextView mCopy;

    @BindView(R.id.img)
    ImageView mImg;

    /**
     * Read once, when the fragment object is created rather than on each view build, so a later
     * change to the stored value shows only in a new instance.
     */
    String account = ShareUtil.getString("vx");

    @Override
    protected void iniOnClick() {

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copying happens only after the launch succeeds; when the package is missing,
                // openWX has already shown its own toast and nothing is copied.
                if (openWX()){
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(account);
                    Toast.makeText(getActivity(), "复制成功,请在添加好友界面粘贴", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        mWeChat.setText("客服微信：" + account);
        // DiskCacheStrategy.ALL caches both the source and the transformed image, and the
        // placeholder shows until z1 is decoded.
        Glide.with(getActivity())
                .load(R.mipmap.z1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.z1_p)
                .into(mImg);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_add;
    }

    /**
     * Returns false for a null or empty name without asking the package manager; otherwise a
     * NameNotFoundException means the package is not present, and the flag also counts packages
     * removed while their data was kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    private boolean openWX() {
        boolean isOK = false;
        if (checkApkExist(getActivity(), "com.tencent.mm")) {
            // 是否有安装微信
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");

            intent.setAction(Intent.ACTION_MAIN);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // NEW_TASK starts the other app in its own task instead of stacking it on this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);

            startActivity(intent);
            isOK = true;
        }else {
            Toast.makeText(getActivity(), "本机未安装微信应用", Toast.LENGTH_SHORT).show();
        }
        return isOK;
    }
}
