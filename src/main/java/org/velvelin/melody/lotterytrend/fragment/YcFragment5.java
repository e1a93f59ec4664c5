/*
 * Shows a two-column grid of news articles loaded page by page over HTTP, under an auto-scrolling
 * image banner. initView binds the views, starts the banner, fires the first request and then
 * attaches an adapter that reads mList directly. iniOnClick allows pull-to-refresh and load-more
 * only while the app bar is fully expanded, and triggers either a clear-and-refetch or a next-page
 * fetch after a one-second delay. getData parses each response with Gson, stores the server's page
 * token for the next call, filters the items and passes the kept page to mHandler, which appends
 * it to mList and redraws. pageToken and mList are the state these paths share.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Yc5Adapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class YcFragment5 extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in initView, so this field and every other view field below is
     * null until initView has run.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.load)
    ZLoadingView mLoad;
    Unbinder unbinder;

    /**
     * Built in initView over mList itself, so rows appended to mList appear after
     * notifyDataSetChanged.
     */
    private Yc5Adapter mAdapter;
    private static final String TAG = "YcFragment5";

    /**
     * The first request asks for page "0". Each parsed response replaces this value, so the
     * following getData call asks for the next page.
     */
    private String pageToken = "0";
    /**
     * Shared by the adapter and the request paths: rows are appended only in handleMessage and
     * removed only in onRefresh.
     */
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();


    /**
     * Created while the fragment is constructed, so it runs on that thread's looper. A page's kept
     * items come as msg.obj and are added to mList here; what 1 is a failed request. Any message
     * hides the spinner, shows the list, redraws the adapter and ends a pending refresh or
     * load-more animation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            // The failure path sends what 1 with no obj, so a failed request shows the toast and
            // leaves the rows unchanged.
            if (msg.obj != null) {
                mList.addAll((List<MotherModel.DataBean>) msg.obj);
            }
            mLoad.setVisibility(View.GONE);
            mSpring.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            mSpring.onFinishFreshAndLoad();
        }
    };

    /**
     * Sets up the gesture wiring: pulling is tied to the app bar position, and the refresh and
     * load-more actions are tied to getData.
     */
    @Override
    protected void iniOnClick() {
        //设置AppbarLayout的监听
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative as it collapses.
                // For example, -120 disables the pull, so the header and footer cannot be dragged
                // while the banner is partly scrolled away.
                if (verticalOffset >= 0) {
                    mSpring.setEnable(true);
                } else {
                    mSpring.setEnable(false);
                }
            }
        });
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second before clearing and refetching. Clearing and notifying first
                // empties the grid, and the new page is appended later by mHandler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        getData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                // Unlike refresh, the list is kept and the current pageToken requests the page
                // after the last one loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1000);
            }
        });

    }

    /**
     * Builds the request with the current pageToken substituted for %s. It returns at once, and
     * its outcome reaches the UI only through mHandler messages.
     */
    private void getData() {
        String address = String.format("http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=球类运动技巧&apikey=YOUR_API_KEY", pageToken);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Sends what 1 with no obj, which shows the failure toast and still ends the
                // spinner and any refresh or load-more animation.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Collects this page's kept items, so a parse error partway through still delivers
                // whatever was added before it.
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String string = response.body().string();

                    Gson gson = new Gson();

                    final MotherModel motherModel = gson.fromJson(string, MotherModel.class);

                    // Concatenating with "" turns whatever getPageToken returns into a String; for
                    // example, 20 becomes "20". It is written before the message is sent, so the
                    // next getData already uses it.
                    pageToken = motherModel.getPageToken() + "";

                    for (int i = 0; i < motherModel.getData().size(); i++) {

                        MotherModel.DataBean dataBean = motherModel.getData().get(i);
                        // Each item carries the token returned with its own page, which is the one
                        // that points to the following page.
                        dataBean.setPageToken(pageToken);
                        dataBean.setAddress("http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=球类运动技巧&apikey=YOUR_API_KEY");

                        dataBean.setPublishDateStr(M4.getDateFormat(dataBean.getPublishDateStr()));
                        //过滤视频
                        if (dataBean.getImageUrls() != null && dataBean.getHtml() != null && !dataBean.getHtml().contains("video")) {
                            // Reached only when imageUrls and html are both non-null and html has
                            // no "video" substring. A page of 10 items with 3 such items sends 7.
                            items.add(dataBean);
                        }
                    }
                    // One message per page, carrying its kept items.
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    // A body that does not parse, or lacks its data, ends the load with the items
                    // kept so far; no new request.
                    mHandler.obtainMessage(0, items).sendToTarget();
                }

            }
        });

    }


    /**
     * Binding must come first because every view field is null before it. getData starts before
     * mAdapter exists, which works only while mHandler's messages run on the same looper after
     * initView returns.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        initBanner();
        getData();

        // Header and footer are the pull-to-refresh and load-more views that onFinishFreshAndLoad
        // in handleMessage closes.
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new MeituanHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));


        mAdapter = new Yc5Adapter(mList);
        mAdapter.openLoadAnimation(3);

        // Two columns, so the grid fills row by row, two items at a time.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.setAdapter(mAdapter);

    }

    /**
     * Switches slides every 3000 ms with a zoom-out transition over the three URLs from getImgs.
     */
    private void initBanner() {
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(1);
        mBanner.setBannerAnimation(Transformer.ZoomOut);
        mBanner.setImages(getImgs())
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // FIT_XY stretches each image to the banner's exact size, and the local
                        // placeholder shows until Picasso finishes loading.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(getActivity()).load((String) path)
                                .placeholder(R.mipmap.banner1).into(imageView);
                    }
                }).start();
    }

    /**
     * Returns a new list of three fixed image URLs on each call.
     */
    public ArrayList<String> getImgs() {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add("http://203.0.113.20/img/banner/t1.jpeg");
        imgs.add("http://203.0.113.20/img/banner/t2.jpeg");
        imgs.add("http://203.0.113.20/img/banner/t3.jpeg");
        return imgs;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_yc5;
    }


}
