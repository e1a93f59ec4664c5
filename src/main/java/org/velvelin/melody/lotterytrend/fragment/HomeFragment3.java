/*
 * Builds a home page with a sliding image banner above a two-column grid whose first row is an
 * inflated header containing a text view. initView binds the views, starts the banner, inflates
 * the header and gives it to the adapter before attaching the grid. The header's text view is kept
 * in mTextView so focus can be requested on it at setup and again in every onResume.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Home3Adapter;
import org.velvelin.melody.lotterytrend.model.Home3Model;

/**
 * 文案消息首页
 */

public class HomeFragment3 extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private Home3Adapter mAdapter;

    private TextView mTextView;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home3;
    }

    @Override
    protected void iniOnClick() {

    }

    @Override
    protected void initView() {
        // Binding has to come first, because mBanner and mRecycler stay null until ButterKnife
        // fills them from mView.
        ButterKnife.bind(this, mView);
        initBanner();
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_head, null);
        // initHead must run before textGetFocus at the end of this method, which dereferences
        // mTextView.
        initHead(head);
        mAdapter = new Home3Adapter(Home3Model.getList());
        mAdapter.addHeaderView(head);

        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycler.setAdapter(mAdapter);

        textGetFocus();

    }

    /**
     * 文本获取焦点
     */

    private void textGetFocus() {
        // The view is made focusable first because requestFocus has no effect on a view that
        // cannot take focus.
        mTextView.setFocusable(true);
        mTextView.requestFocus();
    }

    /**
     * 头视图初始化
     */
    private void initHead(View head) {
        mTextView = head.findViewById(R.id.textMarquee);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume so the header text gets focus again whenever the fragment
        // returns to the foreground.
        textGetFocus();
    }

    /**
     * banner初始化
     */
    private void initBanner() {
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(1);
        mBanner.setBannerAnimation(Transformer.ZoomOut);
        mBanner.setImages(getImgs()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // FIT_XY stretches each image to the slide's bounds, ignoring its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(getActivity()).load("ss").placeholder(R.mipmap.banner1).into(imageView);
            }
        }).start();

    }

    /**
     * 图片资源
     */
    public static ArrayList<String> getImgs() {
        // The list size sets the number of slides, three here.
        ArrayList<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        images.add("");
        return images;
    }
}
