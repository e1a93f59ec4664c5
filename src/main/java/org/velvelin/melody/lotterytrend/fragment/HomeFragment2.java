/*
 * Tabbed news page that joins a SlidingTabLayout and a ViewPager. initView fills mFragments with
 * an M5Fragment first and then one MatherFragment1 per urls entry, so there are 4 pages for the 4
 * titles. MyPagerAdapter reads mFragments live, and page and title share an index. onDestroyView
 * removes the pages and clears the list, so the next initView builds a fresh set. The search text
 * opens SearchActivity.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.SearchActivity;

public class HomeFragment2 extends BaseFragment implements OnTabSelectListener {

    private static final String TAG = "HomeFragment2";
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    Unbinder unbinder;
    private MyPagerAdapter mAdapter;
    /**
     * Static rather than per instance, so every HomeFragment2 sees the value from the latest
     * getInstance call.
     */
    private static int sPosition = 0;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed by page position in getPageTitle, so it must keep one title per entry in mFragments:
     * index 0 for M5Fragment, 1–3 for urls 0–2.
     */
    private final String[] mTitles = {
            "篮球资讯", "篮球攻略", "篮球技巧", "篮球赛事",
    };

    private final String[] urls = {
            "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=篮球攻略&apikey=YOUR_API_KEY",
            "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=篮球技巧&apikey=YOUR_API_KEY",
            "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=篮球赛事&apikey=YOUR_API_KEY",
    };

    public static HomeFragment2 getInstance(int position) {
        HomeFragment2 homeFragment2 = new HomeFragment2();
        sPosition = position;
        return homeFragment2;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_main_home2;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        mFragments.add(new M5Fragment());
        for (int i = 0; i < urls.length; i++) {
            // i counts within urls, so a page's index here is one less than its pager position.
            mFragments.add(MatherFragment1.getInstance(urls[i], i));
        }
        mAdapter = new MyPagerAdapter(getFragmentManager());
        mVp.setAdapter(mAdapter);
        mTab.setViewPager(mVp, mTitles, getActivity(), mFragments);
        mTab.setOnTabSelectListener(this);
    }

    /**
     * The pages live in the activity's fragment manager. They go with this tab's view, so that the
     * next view's pager adds them again instead of finding them there without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        FragmentTransaction pages = getFragmentManager().beginTransaction();
        for (Fragment page : mFragments) {
            pages.remove(page);
        }
        pages.commitAllowingStateLoss();
        // Without this, the next initView would append four more pages to the old four, giving 8
        // pages for 4 titles.
        mFragments.clear();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    protected void iniOnClick() {
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when its manager has no page for a position, so
     * pages taken from mFragments must not already be added elsewhere.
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
