// Stand-in for SpringView (com.liaoinstan.springview.widget.SpringView), written from the app's
// callers: a container around one content view (a list). Pulling down while the content is at its
// top shows the header and, when let go far enough, calls onRefresh; pulling up at the bottom
// shows the footer and calls onLoadmore. The header or footer stays until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.PullTip;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    // FOLLOW: the header and footer move together with the content (the only type the app uses).
    public enum Type {
        FOLLOW
    }

    private static final int IDLE = 0;
    private static final int BUSY = 1;

    private OnFreshListener mListener;
    private PullTip mHeader;
    private PullTip mFooter;
    private boolean mEnable = true;
    private int mState = IDLE;

    private boolean mDragging;
    // 1 while pulling down (header), -1 while pulling up (footer).
    private int mDirection;
    private float mDownX;
    private float mDownY;
    // Current shift of the content in pixels; positive is down.
    private float mOffset;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    // Height of the header and footer, and the pull needed to start refresh or load-more.
    private final int mTipHeight;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTipHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /**
     * The argument is ignored in this stub, whereas SpringView itself also offers Type.OVERLAP, in
     * which the header and footer stay in place while the content slides over them.
     */
    public void setType(Type type) {
        // FOLLOW is the only behaviour.
    }

    public void setHeader(PullTip header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addTip(header, Gravity.TOP);
    }

    public void setFooter(PullTip footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addTip(footer, Gravity.BOTTOM);
    }

    private void addTip(PullTip tip, int gravity) {
        tip.setVisibility(INVISIBLE);
        addView(tip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTipHeight, gravity));
        setOffset(mOffset);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Ends a refresh or load-more: the header or footer slides away and pulling works again. */
    public void onFinishFreshAndLoad() {
        if (mDragging) {
            return;
        }
        mState = IDLE;
        if (mOffset != 0) {
            animateTo(0);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // True when the view, or any visible view inside it, can still scroll in that direction.
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Decides on a move whether this is a pull this view should take over.
    private boolean startDrag(MotionEvent ev) {
        View content = getContent();
        if (!mEnable || mState != IDLE || content == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) < mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mHeader != null && !canScroll(content, -1)) {
            mDirection = 1;
        } else if (dy < 0 && mFooter != null && !canScroll(content, 1)) {
            mDirection = -1;
        } else {
            return false;
        }
        mDragging = true;
        mDownY = ev.getY();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDrag(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the gesture to allow a pull.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return mEnable && mState == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDrag(ev)) {
                    return true;
                }
                // Half of the finger's travel, never past the starting point.
                float d = (ev.getY() - mDownY) / 2;
                d = mDirection > 0 ? Math.max(0, d) : Math.min(0, d);
                setOffset(d);
                tip().showPull(Math.abs(d) >= mTipHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private PullTip tip() {
        return mDirection > 0 ? mHeader : mFooter;
    }

    private void release(boolean letGo) {
        if (letGo && Math.abs(mOffset) >= mTipHeight) {
            mState = BUSY;
            tip().showBusy();
            animateTo(mDirection * mTipHeight);
            if (mListener != null) {
                if (mDirection > 0) {
                    mListener.onRefresh();
                } else {
                    mListener.onLoadmore();
                }
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // Moves the content by offset; the header sits just above it, the footer just below it.
    private void setOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(offset - mTipHeight);
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            if (offset == 0) {
                mHeader.showPull(false);
            }
        }
        if (mFooter != null) {
            mFooter.setTranslationY(offset + mTipHeight);
            mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            if (offset == 0) {
                mFooter.showPull(false);
            }
        }
    }
}
