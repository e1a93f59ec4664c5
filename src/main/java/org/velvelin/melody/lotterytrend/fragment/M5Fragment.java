/*
 * Shows a banner built from JSON read through getBody and, below it, a list filled from one page
 * fetched over the network. initView binds the views, parses that JSON into mModel, sets the
 * banner counter and title, starts the banner, attaches M5Adapter to mList and only then sends the
 * request. The reply is parsed and filtered in the OkHttp callback and handed to mHandler, which
 * appends the kept items to mList and shows the SpringView in place of the loading view. The
 * banner listeners set in iniOnClick read mModel, so they rely on initView having parsed it.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.adapter.M5Adapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class M5Fragment extends BaseFragment {
    private static final String TAG = "M5Fragment";
    /**
     * Backs mRecycler with mList; it is built in initView before getData sends the request, so it
     * exists when mHandler calls notifyDataSetChanged.
     */
    private M5Adapter mAdapter;
    /**
     * Page token put into the request address; it starts at "0" and each reply overwrites it with
     * that reply's token, though here getData is called only from initView.
     */
    private String pageToken = "0";
    /**
     * Rows of the list; only mHandler appends to it, so the network callback fills a separate list
     * and never touches this one.
     */
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    Unbinder unbinder;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.load)
    ZLoadingView mLoad;
    /**
     * Network callbacks post here so views are touched on the thread that created this handler;
     * each message adds its page's items to the list, hides the loading view and redraws the list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A failed request sends what 1 with no obj, so the list stays as it was but the
            // loading view is still replaced by the list.
            if (msg.what == 1) {
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            if (msg.obj != null) {
                // Here obj is always the ArrayList built in onResponse, possibly empty, which
                // makes the unchecked cast hold.
                mList.addAll((ArrayList<MotherModel.DataBean>) msg.obj);
            }
            mLoad.setVisibility(View.GONE);
            mSpring.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    };
    Unbinder unbinder1;
    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.title)
    TextView mTitle;


    @Override
    protected void iniOnClick() {
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is used directly as an index into mModel's items; the item gets page
                // token "10" and a fixed request address before MotherDetailActivity.getInstance
                // builds the intent from it.
                MotherModel.DataBean item = mModel.getData().get(position);
                item.setPageToken("10");
                item.setAddress("http://203.0.113.10:8000/news/yidianzixun?pageToken=0&contentType=3&kw=篮球资讯&apikey=YOUR_API_KEY");
                Intent intent = MotherDetailActivity.getInstance(getActivity(), item);
                getActivity().startActivity(intent);
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
                // position is the banner's 1-based page, so the first image shows "1/10"; the
                // denominator is fixed at 10.
                mNum.setText(position + "/10");
                // Any exception, for example an index outside mModel's items or a null mModel, is
                // swallowed and the previous title stays.
                try {
                    // The title of the same page, item position - 1.
                    mTitle.setText(mModel.getData().get(position - 1).getTitle());
                } catch (Exception e) {

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private MotherModel mModel;

    @Override
    protected void initView() {
        // Binds the @BindView fields from mView; every view access below depends on this running
        // first.
        ButterKnife.bind(this, mView);

        Gson gson = new Gson();
        // Gson returns null for null or empty text, so mModel can be null; then the counter and
        // title keep their layout text and getImgs uses its fallback list.
        mModel = gson.fromJson(getBody("lanqiuzx.json"), MotherModel.class);
        if (mModel != null && mModel.getData() != null) {
            mNum.setText("1/10");
            // Item 0 holds the title for banner page 1, matching the "1/10" counter.
            mTitle.setText(mModel.getData().get(0).getTitle());
        }
        // Must follow the parse above, because getImgs reads mModel to pick the banner images.
        initBanner();

        mAdapter = new M5Adapter(mList);
        mAdapter.openLoadAnimation(3);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        // Runs after the adapter is attached, so the reply finds an adapter to refresh.
        getData();
    }

    private void getData() {
        // The token fills the %s slot; the first call asks for page "0".
        String address = String.format("http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=篮球资讯&apikey=YOUR_API_KEY", pageToken);

        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    // Stores the reply's token for a later request; it is written in the OkHttp
                    // callback, off the handler's thread.
                    pageToken = "" + model.getPageToken();
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        // Each item keeps the unfilled address template next to its own page
                        // token.
                        bean.setAddress("http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=篮球资讯&apikey=YOUR_API_KEY");
                        // Reformats the date with MatherFragment1's shared helper, which yields
                        // null for a missing or unparseable date.
                        bean.setPublishDateStr(MatherFragment1.getDateFormat(bean.getPublishDateStr()));
                        // Keeps items that have images and an HTML body that does not contain "video".
                        if (bean.getImageUrls() != null && bean.getHtml() != null && !bean.getHtml().contains("video")) {
                                bean.setItemType(1);
                                items.add(bean);
                            }
                        }
                    // One message for the page; the main thread adds its items to the list.
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    // malformed response: show what was kept, request nothing again
                    mHandler.obtainMessage(0, items).sendToTarget();
                }
            }
        });

    }


    private void initBanner() {

        //设置banner动画效果
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(1);
        // Pages change every 3000 ms, as set above, with the ZoomOut transition.
        mBanner.setBannerAnimation(Transformer.ZoomOut);
        //设置图片集合
        mBanner.setImages(getImgs())
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // FIT_XY stretches each image to the banner's size, ignoring its aspect
                        // ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        // path is one of the Strings from getImgs; banner1 shows until Picasso
                        // finishes loading it.
                        Picasso.with(getActivity())
                                .load((String) path)
                                .placeholder(R.mipmap.banner1)
                                .into(imageView);
                    }
                }).start();
    }

    /**
     * Picks the first image URL of each of mModel's first eight items that has images, so up to
     * eight pages; if items 2 and 5 lack images, six URLs come back. Without a parsed model it
     * returns three fixed URLs.
     */
    public ArrayList<String> getImgs() {
        ArrayList<String> imgs = new ArrayList<>();
        if (mModel != null) {
            for (int i = 0; i < 8; i++) {
                if (mModel.getData().get(i).getImageUrls() != null) {
                    imgs.add(mModel.getData().get(i).getImageUrls().get(0));

                }

            }
        } else {
            imgs.add("http://203.0.113.20/img/banner/img1.png");
            imgs.add("http://203.0.113.20/img/banner/img2.png");
            imgs.add("http://203.0.113.20/img/banner/img3.png");
        }
        Log.e(TAG, "getImgs: " + imgs.size());

        return imgs;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_m5;
    }
}
