/*
 * Main screen with four bottom tabs, each backed by a fragment class that the tab host creates
 * inside the main_fragment container. The arrays titles, img_s, img_d and mFragmensts1 are read in
 * parallel by tab index, and the loops run to titles.length, so all four arrays must keep the same
 * length and order. initView builds the tabs and then recolors them, and initOnClick recolors them
 * again on every tab change. Pressing back twice within two seconds ends the process.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.fragment.HomeFragment;
import org.velvelin.melody.lotterytrend.fragment.HomeFragment2;
import org.velvelin.melody.lotterytrend.fragment.OpenFragment;
import org.velvelin.melody.lotterytrend.fragment.UserFragment;
import org.velvelin.melody.lotterytrend.util.LoUtils;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.tab_content)
    FrameLayout mTabContent;
    @BindView(R.id.tab_host)
    FragmentTabHost mTabHost;
    @BindView(R.id.main_fragment)
    FrameLayout mMainFragment;

    /**
     * Holds the time in milliseconds of the last back press that showed the exit hint. Starting at
     * 0 makes the first press always show the hint, because the current clock is far past 2000.
     */
    private long firstTime = 0;

    private String[] titles = {"彩票大厅", "开奖信息", "号码预测", "用户中心"};
    private int[] img_s = {R.mipmap.navbar_kaijiang_selectedt, R.mipmap.navbar_goucaidating_selected,
            R.mipmap.navbar_bangshangyouming_selected, R.mipmap.navbar_yonghuzhongxin_selected};
    private int[] img_d = {R.mipmap.navbar_kaijiang_default, R.mipmap.navbar_goucaidating_default,
            R.mipmap.navbar_bangshangyouming_default, R.mipmap.navbar_yonghuzhongxin_default};
    private Class[] mFragmensts1 = {HomeFragment.class, OpenFragment.class, HomeFragment2.class, UserFragment.class};
    private static final String TAG = "HomeActivity";
    private ZLoadingDialog mMDialog;

    public static Intent getInstance(Context context, String account) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("account", account);
        return intent;
    }

    public static Intent getInstance(Context context, int state) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("state", state);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        // setup must come before any addTab call, and passing main_fragment makes the host swap
        // fragments into that container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_fragment);
        initTab();
        // This call must follow initTab because it reaches each tab view by index. getView gave
        // every tab the selected icon, and this pass replaces it on the unselected tabs.
        updateColor();
        time();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            sdf.parse("2018-9-23T05:13:49");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a loading dialog that outside touches cannot close, then dismisses it about two
     * seconds later. A worker thread sleeps and then posts to mHandler. It also posts when
     * interrupted, so the dialog is dismissed on either path.
     */
    private void initDialog() {
        mMDialog = new ZLoadingDialog(this);
        mMDialog.setLoadingBuilder(Z_TYPE.MUSIC_PATH)//设置类型
                .setLoadingColor(Color.parseColor("#ff5305"))//颜色
                .setHintText("加载中.")
                .setHintTextSize(14)
                .setHintTextColor(Color.GRAY)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))//设置背景色
        ;
        mMDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    mHandler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The handler is created during construction on the UI thread, so handleMessage runs there and
     * can touch mMDialog. It ignores the message contents and assumes initDialog has already set
     * the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mMDialog.dismiss();
        }
    };

    /**
     * Formats a fixed numeric value as milliseconds since the epoch in local time and writes the
     * result to the log.
     */
    public void time() {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 格式化时间
        String format = format1.format(1527480482);
        LoUtils.logE(TAG, format);
    }

    private void initTab() {
        for (int i = 0; i < titles.length; i++) {
            /**
             * mTabHost.newTabSpec(标签名称)并设置指示器
             */
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(titles[i]).setIndicator(getView(i));
            mTabHost.addTab(tabSpec, mFragmensts1[i], null);
        }
        /**
         * 隐藏分割线
         */
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
    }

    /**
     * Inflates one tab indicator from tab_main with the title and the selected icon for index i.
     * updateColor later swaps in the default icon where needed.
     */
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tab_main, null);
        TextView textView = view.findViewById(R.id.text);
        ImageView img = view.findViewById(R.id.img);
        textView.setText(titles[i]);
        img.setImageResource(img_s[i]);
        return view;
    }

    private void updateColor() {
        for (int i = 0; i < titles.length; i++) {
            TextView tv = mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.text);
            ImageView img =
                    mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.img);
            // Only the current tab gets opaque white text and its selected icon. The other tabs
            // get white at 0x80 alpha, about half transparent, and their default icon.
            if (mTabHost.getCurrentTab() == i) {
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                img.setImageResource(img_s[i]);
            } else {
                tv.setTextColor(Color.parseColor("#80FFFFFF"));
                img.setImageResource(img_d[i]);
            }
        }
    }

    @Override
    protected void initOnClick() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                updateColor();
            }
        });
    }


    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // For example, a press at 10000 ms stores 10000 and shows the hint. A second press at
        // 11500 ms gives a gap of 1500, so the process exits, while a press at 12500 ms would show
        // the hint again.
        if (secondTime - firstTime > 2000) { // 如果两次按键时间间隔大于2000毫秒，则不退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show(); // 显示提示信息
            firstTime = secondTime; // 更新firstTime
        } else { // 否则退出
            System.exit(0); // 退出
        }
    }
}
