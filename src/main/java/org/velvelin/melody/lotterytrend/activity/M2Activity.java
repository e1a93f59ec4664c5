/*
 * Hosts a four-tab bottom navigation screen in which each tab loads a fragment class into the main
 * frame. It also shows a banner text and image whose content, link and visibility come from values
 * read through ShareUtil. initView binds the views, sets up the tab host against the main_fragment
 * container, builds the tabs and then paints their colors. initOnClick connects tab changes back
 * to updateColor, so only the current tab stays highlighted. Tapping the banner opens the stored
 * URL in an outside viewer, and a second back press within two seconds ends the process.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.fragment.HomeFragment5;
import org.velvelin.melody.lotterytrend.fragment.SaishiFragment;
import org.velvelin.melody.lotterytrend.fragment.SportFragment;
import org.velvelin.melody.lotterytrend.fragment.UserFragment2;
import org.velvelin.melody.lotterytrend.util.LoUtils;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

public class M2Activity extends BaseActivity {


    private static final String TAG = "HomeActivity";
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Because it starts at
     * zero, the first press always shows the hint.
     */
    private long firstTime = 0;
    @BindView(R.id.main_fragment)
    FrameLayout mMainFragment;
    @BindView(R.id.tab_content)
    FrameLayout mTabContent;
    @BindView(R.id.tab_host)
    FragmentTabHost mTabHost;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.search)
    TextView mSearch;
    /**
     * titles, img_s, img_d and mFragmensts1 are parallel arrays indexed by tab position. They must
     * keep the same length and order, because initTab and updateColor loop up to titles.length and
     * use that index on the others.
     */
    private String[] titles = {"首页", "赛事", "活动", "用户"};
    private int[] img_s = {R.mipmap.navbar_kaijiang_selectedt, R.mipmap.navbar_goucaidating_selected,
            R.mipmap.navbar_bangshangyouming_selected, R.mipmap.navbar_yonghuzhongxin_selected};
    private int[] img_d = {R.mipmap.navbar_kaijiang_default, R.mipmap.navbar_goucaidating_default,
            R.mipmap.navbar_bangshangyouming_default, R.mipmap.navbar_yonghuzhongxin_default};
    private Class[] mFragmensts1 = {HomeFragment5.class, SaishiFragment.class, SportFragment.class, UserFragment2.class};

    /**
     * Builds a launch intent carrying an "account" extra; the methods here never read it.
     */
    public static Intent getInstance(Context context, String account){
        Intent intent = new Intent(context,M2Activity.class);
        intent.putExtra("account",account);

        return intent;
    }

    /**
     * Builds a launch intent carrying an int "state" extra; the methods here never read it.
     */
    public static Intent getInstance(Context context, int state){
        Intent intent = new Intent(context,M2Activity.class);
        intent.putExtra("state",state);

        return intent;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The banner text and image are loaded even when they end up hidden; a stored "open" value
        // of 0 hides both views.
        mText.setText(ShareUtil.getString("content"));
        Glide.with(this).load(ShareUtil.getString("img")).crossFade().into(mImg);
        if (ShareUtil.getInt("open")==0){
            mText.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
        }
        // setup has to run before initTab adds tabs, because FragmentTabHost needs the fragment
        // manager and container id to attach each tab's fragment.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_fragment);

        initTab();
        // updateColor reads the child tab views, so it only works after initTab has created them.
        // It also replaces the selected icons that getView put on every tab.
        updateColor();

        time();

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
        try {
            formatter.parse("2018-9-23T05:13:49");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private ZLoadingDialog mMDialog;
    /**
     * Shows a loading dialog that a touch outside cannot cancel, then starts a background thread
     * that sends message 0 after about 2000 ms. mHandler dismisses the dialog on the handler's
     * thread. The message is also sent if the sleep is interrupted, so the dialog is dismissed
     * either way.
     */
    private void initDialog(){
       mMDialog = new ZLoadingDialog(this);
        mMDialog.setLoadingBuilder(Z_TYPE.MUSIC_PATH)
                .setLoadingColor(Color.parseColor("#ff5305"))
                .setHintText("加载中.")
                .setHintTextSize(14)
                .setHintTextColor(Color.GRAY)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"));//半透明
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
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the activity. Every message dismisses mMDialog, so initDialog must run before any message is
     * sent.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mMDialog.dismiss();
        }
    };

    public void time() {
        long times = 1527480482;

        //实例化SimpleDateFormat并指定格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //格式化时间戳
        String ts = sdf.format(times);
        //打印时间
        LoUtils.logE(TAG, ts);
    }


    /**
     * Each tab's tag is its title, and its indicator comes from getView. The null bundle means the
     * tab's fragment is created with no arguments.
     */
    private void initTab() {

        for (int tabIndex = 0; tabIndex < titles.length; tabIndex++) {
            TabHost.TabSpec tab = mTabHost.newTabSpec(titles[tabIndex]).setIndicator(getView(tabIndex));
            mTabHost.addTab(tab, mFragmensts1[tabIndex], null);
        }

        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);//去除tab下方的线条

    }

    /**
     * Inflates one indicator view using the selected icon for every tab; updateColor then swaps in
     * the default icon for the tabs that are not current.
     */
    private View getView(int tabIndex) {
        View view = View.inflate(this, R.layout.tab_main, null);
        TextView textView = view.findViewById(R.id.text);
        ImageView img = view.findViewById(R.id.img);
        textView.setText(titles[tabIndex]);
        img.setImageResource(img_s[tabIndex]);
        return view;
    }

    /**
     * 更新字体颜色
     */
    private void updateColor() {
        for (int i = 0; i < titles.length; i++) {
            TextView tv = mTabHost.getTabWidget().
                    getChildTabViewAt(i).findViewById(R.id.text);

            ImageView img = mTabHost.getTabWidget().
                    getChildTabViewAt(i).findViewById(R.id.img);
            // Example: when tab 1 is current, tab 1 gets white text and img_s[1], and tabs 0, 2
            // and 3 get white text at 0x80 alpha (about half opacity) and their img_d icons.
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
    protected int getLayoutView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initOnClick() {
        // This listener only repaints the tabs; FragmentTabHost switches the fragment itself.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateColor();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(M2Activity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Both banner views open the same stored "url" with ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no installed app handles that URI.
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse(ShareUtil.getString("url"));
                intent1.setData(url);
                startActivity(intent1);
            }
        });

        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse(ShareUtil.getString("url"));
                intent1.setData(url);
                startActivity(intent1);
            }
        });
    }

    /**
     * Example: with firstTime 0, a press at 10000 ms shows the toast and sets firstTime to 10000.
     * A press at 11500 ms is 1500 ms later, so System.exit(0) ends the whole process instead of
     * finishing only this activity.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            System.exit(0);
        }
    }
}
