/*
 * Builds a news home page from two JSON documents read through getBody: goldhead.json supplies the
 * banner slides, the "n/total" counter and the slide title, and goldbody.json supplies the entries
 * of a two-column grid whose header row holds a four-column icon grid. A stored promo text and
 * image both open the stored "url" with ACTION_VIEW and are hidden when the stored "open" flag is
 * 0. initView must parse the head model before initBanner, because getImgs reads mModel. getData
 * fills mList synchronously and posts a message whose handler hides the loader and refreshes the
 * grid.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.Random;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.SearchActivity;
import org.velvelin.melody.lotterytrend.adapter.HFHeadAdapter;
import org.velvelin.melody.lotterytrend.adapter.M5Adapter;
import org.velvelin.melody.lotterytrend.model.HFHeadModel;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

public class HomeFragment5 extends BaseFragment {
    private static final String TAG = "M5Fragment";
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;
    Unbinder unbinder;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.load)
    ZLoadingView mLoad;

    private RecyclerView mHeadRecycler;

    private ArrayList<HFHeadModel> mHomeList;
    private HFHeadAdapter mHeadAdapter;

    private MotherModel mModel;

    private M5Adapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home5;
    }

    @Override
    protected void iniOnClick() {

        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The total shown is the header data size. For example, 4 items gives "/4",
                // and selecting position 2 shows "2/4".
                String s = "/" + mModel.getData().size();
                mNum.setText(position + s);
                try {
                    // The title comes from entry position minus one, so position 1 shows the first
                    // entry's title, matching the "1/total" set in initView; if the lookup throws,
                    // the previous title stays.
                    mTitle.setText(mModel.getData().get(position - 1).getTitle());
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The system picks an app to view the stored "url"; the image click below does the
                // same.
                intent.setData(Uri.parse(ShareUtil.getString("url")));
                startActivity(intent);
            }
        });

        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ShareUtil.getString("url")));
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        Gson gson = new Gson();
        mText.setText(ShareUtil.getString("content"));
        // Text and image are filled before the "open" check, so they load even when that check
        // hides them; any value other than 0 leaves their visibility as the layout sets it.
        Glide.with(getActivity()).load(ShareUtil.getString("img")).crossFade().into(mImg);
        int anInt = ShareUtil.getInt("open");
        if (anInt == 0) {
            mText.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
        }
        // Must precede initBanner, whose getImgs uses mModel; get(0) below needs at least one
        // entry.
        mModel = gson.fromJson(getBody("goldhead.json"), MotherModel.class);
        String s = "/" + mModel.getData().size();
        // The counter starts at the first slide, e.g. "1/4" when the head data has four entries.
        mNum.setText("1" + s);
        mTitle.setText(mModel.getData().get(0).getTitle());

        // getData runs before mAdapter exists, but its message is only queued; handleMessage runs
        // after initView returns, by which time mAdapter wraps mList.
        getData();

        initBanner();

        mAdapter = new M5Adapter(mList);
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.home5_head, null);
        // initHead fills the header before addHeaderView attaches it to the outer grid.
        initHead(head);
        mAdapter.addHeaderView(head);
        mAdapter.openLoadAnimation(4);

        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.setAdapter(mAdapter);
    }

    private void initHead(View headview) {
        mHeadRecycler = headview.findViewById(R.id.headr);
        mHomeList = new ArrayList<>();

        mHeadRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Turning off nested scrolling keeps the header grid from dispatching its own nested
        // scroll events to the outer list.
        mHeadRecycler.setNestedScrollingEnabled(false);
        mHeadAdapter = new HFHeadAdapter(HFHeadModel.getList());
        mHeadRecycler.setAdapter(mHeadAdapter);

    }
    /**
     * The message contents are ignored: any message hides the loader, reveals the SpringView and
     * redraws the grid from mList.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mLoad.setVisibility(View.GONE);
            mSpring.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    };
    private String pageToken = "0";
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();

    private void getData() {

        // Keeps only entries that have an image list and whose HTML does not contain "video"; each
        // kept entry gets a fixed address, a reformatted publish date, item type 2 and a random
        // view count before being appended to mList.
        Gson gson = new Gson();
        MotherModel model = gson.fromJson(getBody("goldbody.json"), MotherModel.class);
        Random random = new Random();

        for (int i = 0; i < model.getData().size(); i++) {
            MotherModel.DataBean bean = model.getData().get(i);
            if (bean.getImageUrls() != null && !bean.getHtml().contains("video")) {

                bean.setAddress("http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=篮球" +
                        "资讯&apikey=YOUR_API_KEY");

                bean.setPublishDateStr(SearchActivity.getDateFormat(bean.getPublishDateStr()));

                bean.setItemType(2);

                // nextInt(500) yields 0 to 499, so the count ranges from 400 to 899; a draw of 123
                // gives "523".
                bean.setEyeNum(String.valueOf(random.nextInt(500) + 400));

                mList.add(bean);
            }
        }

        // Sent once after the loop, whether or not any entry was kept.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * banner界面初始化
     */
    private void initBanner() {
        // Slides advance every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(1);
        mBanner.setBannerAnimation(Transformer.ZoomOut);
        mBanner.setImages(getImgs()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The cast holds because getImgs fills the slide list with strings.
                Picasso.with(getActivity()).load((String) path).placeholder(R.mipmap.banner1).into(imageView);
            }
        }).start();

    }

    /**
     * 图片资源
     */
    public ArrayList<String> getImgs() {
        ArrayList<String> images = new ArrayList<>();
        // One slide per head entry that has an image list, using its first URL, so entries without
        // images are skipped; the three fixed URLs are used only when mModel is still null, which
        // initView's order prevents.
        if (mModel != null) {
            for (int i = 0; i < mModel.getData().size(); i++) {
                if (mModel.getData().get(i).getImageUrls() != null)
                    images.add(mModel.getData().get(i).getImageUrls().get(0));
            }
        } else {
            images.add("http://203.0.113.20/img/banner/img1.png");
            images.add("http://203.0.113.20/img/banner/img2.png");
            images.add("http://203.0.113.20/img/banner/img3.png");
        }
        return images;
    }
}
