/*
 * Sets up six tabs over a ViewPager, each page a MatherFragment1 built from the url at the same
 * index with MatherFragment1.ALL. mTitles and urls are parallel arrays: index i gives both a tab's
 * label and its page's address, so they must stay in the same order. The pager adapter hands out
 * the prebuilt fragments and their titles from those same lists.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;

public class YcFragment4 extends BaseFragment implements OnTabSelectListener {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    private final String[] mTitles = {
            "大乐透", "排列3", "排列5"
            , "7星彩"
            , "双色球"
            , "福彩3D"
    };

    /**
     * Each address carries a %s placeholder for pageToken, and its kw value repeats the tab title
     * at the same index.
     */
    private final String[] urls = {"http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=大乐透&apikey=YOUR_API_KEY"
            , "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=排列3&apikey=YOUR_API_KEY"
            , "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=排列5&apikey=YOUR_API_KEY"
            , "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=7星彩&apikey=YOUR_API_KEY"
            , "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=双色球&apikey=YOUR_API_KEY"
            , "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=福彩3D&apikey=YOUR_API_KEY"};

    public static HomeFragment2 getInstance(int position) {
        HomeFragment2 homeFragment2 = new HomeFragment2();
        sPosition = position;
        return homeFragment2;
    }

    private static int sPosition = 0;

    @Override
    protected void iniOnClick() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        // One page is built per title, and urls[i] is read for each, so urls must have at least as
        // many entries as mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(MatherFragment1.getInstance(urls[i], MatherFragment1.ALL));
        }
        mAdapter = new MyPagerAdapter(getFragmentManager());
        mVp.setAdapter(mAdapter);
        mTab.setViewPager(mVp, mTitles, getActivity(), mFragments);
        mTab.setOnTabSelectListener(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_main_home2;
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * getItem returns the fragment built in initView instead of creating one, so each page keeps
     * the instance made for its url. Count and titles come from the same lists the tabs use.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


}
