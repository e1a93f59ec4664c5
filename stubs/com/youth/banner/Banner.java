// Stand-in for Banner (com.youth.banner.Banner), written from the app's callers: a looping pager
// of images, each put in place by the given ImageLoader, that turns to the next image every
// setDelayTime ms once started, with a row of dots showing the current image.
//
// Positions: the pager loops by holding one extra page at each end
// (a copy of the last image before the first and a copy of the first after the last). The app's
// OnPageChangeListener gets the 1-based number 1..N of the real image shown (HomeFragment5 shows
// it as a counter and pairs it with item position - 1). OnBannerClickListener gets the 0-based
// index 0..N-1 into the images list (M5Fragment indexes its data with it).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mIndicator;

    private List<?> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private int mDelayTime = 2000;
    private boolean mStarted;
    private OnBannerClickListener mBannerClickListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    // Moves one page on and schedules itself again.
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int n = mImages.size();
            int current = mPager.getCurrentItem();
            if (current >= n + 1) {
                // The jump back from the end copy has not happened yet.
                mPager.setCurrentItem(1, false);
                current = 1;
            }
            mPager.setCurrentItem(current + 1, true);
            postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageChangeListener != null && !mImages.isEmpty()) {
                    mPageChangeListener.onPageScrolled(toIndex(position) + 1, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mImages.isEmpty()) {
                    return;
                }
                int index = toIndex(position);
                showDot(index);
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(index + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once settled on an end copy, jump without animation to the real page it copies.
                if (state == ViewPager.SCROLL_STATE_IDLE && !mImages.isEmpty()) {
                    int n = mImages.size();
                    int current = mPager.getCurrentItem();
                    if (current == 0) {
                        mPager.setCurrentItem(n, false);
                    } else if (current == n + 1) {
                        mPager.setCurrentItem(1, false);
                    }
                }
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    // Pager page to image index: page 0 copies the last image, page N + 1 the first.
    private int toIndex(int page) {
        int n = mImages.size();
        return ((page - 1) % n + n) % n;
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * This returns nothing in this stub, while Banner's setDelayTime returns the Banner so that it
     * can be chained like setImages and setImageLoader.
     */
    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    // gravity is a Gravity horizontal value for the dots (1 is Gravity.CENTER_HORIZONTAL).
    public void setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        params.gravity = Gravity.BOTTOM | (horizontal == 0 ? Gravity.CENTER_HORIZONTAL : horizontal);
        mIndicator.setLayoutParams(params);
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mBannerClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /** Shows the images from the first one and starts turning pages. */
    public void start() {
        mStarted = true;
        mIndicator.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicator.addView(dot, params);
        }
        mPager.setAdapter(new ImagesAdapter());
        if (!mImages.isEmpty()) {
            mPager.setCurrentItem(1, false);
            showDot(0);
        }
        scheduleTurn();
    }

    private void scheduleTurn() {
        removeCallbacks(mTurn);
        if (mStarted && mImages.size() > 1) {
            postDelayed(mTurn, mDelayTime);
        }
    }

    private void showDot(int index) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.isEmpty() ? 0 : mImages.size() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = toIndex(position);
            ImageView imageView = new ImageView(getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(index), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerClickListener != null) {
                        // This passes the 0-based list index, whereas Banner's deprecated
                        // OnBannerClickListener counts from 1 (its OnBannerListener is the one
                        // that counts from 0).
                        mBannerClickListener.OnBannerClick(index);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
