/*
 * Home tab that shows a banner, a header of shortcuts and lucky numbers, and a news list loaded
 * from a web API. initView binds the views, builds the banner, inflates the header into
 * Mother1Adapter and starts one fetch. The OkHttp callback runs off the main thread: it parses the
 * JSON with Gson, gives each item a random layout type and passes the batch to mHandler. mHandler
 * appends the batch on the main thread and also drives the lucky-number animation. A side drawer
 * offers an info screen and a timed "clean" dialog.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.HotInfoActivity;
import org.velvelin.melody.lotterytrend.activity.InfoActivity;
import org.velvelin.melody.lotterytrend.activity.TeachLottery;
import org.velvelin.melody.lotterytrend.adapter.Mother1Adapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.ui.TrendActivity;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;
import org.velvelin.melody.lotterytrend.view.UserView;
import org.velvelin.melody.lotterytrend.view.ZloadDialogUtil;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.info)
    UserView mInfo;
    @BindView(R.id.clean)
    UserView mClean;
    /**
     * The header images and texts are found in initHead, not by ButterKnife, because the header is
     * inflated separately from mView.
     */
    private ImageView mFoot1;

    private ImageView mFoot2;
    private ImageView mFoot3;
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();

    private Mother1Adapter mAdapter;

    /**
     * Animation state shared by every round of message 2: num counts the rounds left, and time is
     * the next delay in ms. Both are reset when a run ends.
     */
    private int num = 5;
    private int time = 100;
    private TextView mLuck1;
    private TextView mLuck2;
    private TextView mLuck3;
    private TextView mLuck4;
    private TextView mLuck5;
    private TextView mChange;

    Unbinder unbinder;
    /**
     * Formatted into the request URL and replaced by the token from each parsed response.
     */
    private String pageToken = "0";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_home_test;
    }

    @Override
    protected void initView() {
        // Must run first: initBanner and the recycler setup below use the bound fields.
        ButterKnife.bind(this, mView);
        initBanner();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_home, null);
        // Fills mFoot1–3, mLuck1–5 and mChange, which the click listeners and mHandler use.
        initHead(view);
        mAdapter = new Mother1Adapter(mList);
        // Added as an adapter header, so it scrolls with the news rows and sits above the first
        // item.
        mAdapter.addHeaderView(view);
        mAdapter.openLoadAnimation(3);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        getData();
    }

    @Override
    protected void iniOnClick() {
        mFoot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HotInfoActivity.class);
                startActivity(intent);
            }
        });
        mFoot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TeachLottery.class);
                startActivity(intent);
            }
        });
        mFoot3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent is built by TrendActivity.getInstance from 0 and the title "开奖".
                Intent intent1 = TrendActivity.getInstance(getActivity(), 0, "开奖");
                startActivity(intent1);
            }
        });
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawer.openDrawer(Gravity.START);
            }
        });
        mInfo.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View view) {
                Intent intent = new Intent(getActivity(), InfoActivity.class);
                startActivity(intent);
            }
        });
        mClean.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View view) {
                // The dialog stays up for 2000 ms. Then the drawer closes and a toast reports
                // completion; no other work is done here.
                ZloadDialogUtil.show(getActivity(), "正在清理");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZloadDialogUtil.dismiss();
                        mDrawer.closeDrawers();
                        Toast.makeText(getActivity(), "清理完成", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
            }
        });
    }

    private void initHead(View view) {
        mFoot1 = view.findViewById(R.id.foot1);
        mFoot2 = view.findViewById(R.id.foot2);
        mFoot3 = view.findViewById(R.id.foot3);
        mLuck1 = view.findViewById(R.id.luck1);
        mLuck2 = view.findViewById(R.id.luck2);
        mLuck3 = view.findViewById(R.id.luck3);
        mLuck4 = view.findViewById(R.id.luck4);
        mLuck5 = view.findViewById(R.id.luck5);
        mChange = view.findViewById(R.id.change);
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the lucky-number animation; mHandler disables this button until the run
                // finishes.
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    private void getData() {
        String url = "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=棋牌资讯&apikey=YOUR_API_KEY";
        // The %s in the URL is replaced by the current pageToken, e.g. "0" on the first request.
        String address = String.format(url, pageToken);
        OkHttpUtil.getInstance().getAsync(address, new okhttp3.Callback() {
            // Nothing is sent to mHandler here, so a failed request leaves the list unchanged.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Items are gathered locally on the callback thread and passed in a message, so
                // mList is only changed on the main thread.
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String s = response.body().string();
                    Gson gson = new Gson();
                    MotherModel motherModel = gson.fromJson(s, MotherModel.class);
                    // Appending "" turns the token into a String, whatever type getPageTitle
                    // returns.
                    pageToken = motherModel.getPageToken() + "";
                    for (int i = 0; i < motherModel.getData().size(); i++) {
                        MotherModel.DataBean dataBean = motherModel.getData().get(i);
                        dataBean.setPublishDateStr(MatherFragment1.getDateFormat(dataBean.getPublishDateStr()));
                        // The add sits inside this null check, so items without an image list are
                        // dropped.
                        if (dataBean.getImageUrls() != null) {
                            // Fewer than 3 images: type 1 or 2, each with chance 1/2. Three or
                            // more: type 1, 2 or 3, each with chance 1/3. A one-image item
                            // therefore never gets type 3.
                            if (dataBean.getImageUrls().size() < 3) {
                                Random random = new Random();
                                int num = random.nextInt(2);
                                if (num == 0) {
                                    dataBean.setItemType(1);
                                } else {
                                    dataBean.setItemType(2);
                                }
                            } else {
                                Random random = new Random();
                                int num = random.nextInt(3);
                                switch (num) {
                                    case 0:
                                        dataBean.setItemType(1);
                                        break;
                                    case 1:
                                        dataBean.setItemType(2);
                                        break;
                                    case 2:
                                        dataBean.setItemType(3);
                                        break;
                                }
                            }

                            items.add(dataBean);
                        }
                    }
                    mHandler.obtainMessage(1, items).sendToTarget();
                } catch (Exception e) {
                    // A parse failure still delivers what was collected so far; if the fourth item
                    // throws, the first three are still shown.
                    mHandler.obtainMessage(1, items).sendToTarget();
                }
            }
        });
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * fragment. Messages from the OkHttp thread are handled there. what 1 appends a batch; what 2
     * runs one animation round.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is always the ArrayList built in getData.
                    mList.addAll((ArrayList<MotherModel.DataBean>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    final Random random = new Random();
                    // Disabling the button keeps repeated taps from starting parallel animation
                    // chains.
                    mChange.setEnabled(false);
                    time = time + 100;
                    // Trace from num=5, time=100: six rounds redraw after 200, 300, … 700 ms while
                    // num falls to -1. The seventh message finds num=-1, resets the state and
                    // re-enables the button, about 2.7 s after the tap.
                    if (num >= 0) {
                        num--;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLuck1.setText(random.nextInt(10) + "");
                                mLuck2.setText(random.nextInt(10) + "");
                                mLuck3.setText(random.nextInt(10) + "");
                                mLuck4.setText(random.nextInt(10) + "");
                                mLuck5.setText(random.nextInt(10) + "");
                                // Each redraw queues the next round, so the chain goes on until
                                // num drops below zero.
                                mHandler.sendEmptyMessage(2);
                            }
                        }, time);
                    } else {
                        num = 5;
                        time = 100;
                        mChange.setEnabled(true);
                    }
                    break;
            }
        }
    };

    private void initBanner() {
        // Pages advance every 3000 ms, with a ZoomOut transition.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(1);
        mBanner.setBannerAnimation(Transformer.ZoomOut);
        mBanner.setImages(getImgs())
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Every page gets the same load request and the R.mipmap.banner1
                        // placeholder, whatever path it is given, stretched with FIT_XY.
                        Picasso.with(getActivity()).load("ss").placeholder(R.mipmap.banner1).into(imageView);
                    }
                }).start();
    }

    /**
     * Only the number of entries matters to the banner here: three entries give three pages.
     */
    public static ArrayList<String> getImgs() {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add("");
        imgs.add("");
        imgs.add("");
        return imgs;
    }
}
