/*
 * Draws a list of strings in one row, stepping x by widths measured from fixed sample text rather
 * than from each string. The constructor reads the spacing, count, size and colour attributes, and
 * then init builds the single paint. Both onMeasure and onDraw take text bounds from that paint.
 * setList replaces the list and redraws.
 */
package com.example.sdview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class SpaceText extends View {

    private static final String TAG = "SpaceText";
    private TypedArray mTypedArray;
    /**
     * The constructors replace this 3 with the space attribute, which defaults to 12.
     */
    private int mSpace=3;
    private int mTextSize;
    private String mTextColor;
    private Paint mPaint;
    private ArrayList<String>mList;
    /**
     * Number of sample-glyph slots that the wrap_content width is sized for.
     */
    private int mDefaultWidth;

    public SpaceText(Context context) {
        this(context, null);

    }

    public SpaceText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypeArray(context, attrs);
        init();

    }

    /**
     * 初始化类型数组
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SpaceText);
        try {
            // These defaults are raw pixels: a 12 px gap and 12 px text. The count defaults to 10.
            mSpace = mTypedArray.getDimensionPixelOffset(R.styleable.SpaceText_space, 12);
            mDefaultWidth = mTypedArray.getInteger(R.styleable.SpaceText_space_defaultWidth, 10);
            mTextSize = mTypedArray.getDimensionPixelSize(R.styleable.SpaceText_space_size, 12);
            mTextColor = mTypedArray.getString(R.styleable.SpaceText_space_color);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mTypedArray.recycle();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Without space_color the text is black.
        if (mTextColor == null) {
            mTextColor = "#000000";
        }
        mPaint.setColor(Color.parseColor(mTextColor));
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int WSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int WSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int HSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int HSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only wrap_content (AT_MOST) is replaced; exact and unspecified sizes come straight from
        // the spec.
        if (WSpecMode == MeasureSpec.AT_MOST) {
            WSpecSize = getDefaultWidth();
        }
        if (HSpecMode == MeasureSpec.AT_MOST) {
            HSpecSize = getDefaultHeigth();
        }

        setMeasuredDimension(WSpecSize, HSpecSize);
    }

    /**
     * 获取默认的宽度
     */
    public int getDefaultWidth() {
        int width = 0;
        Rect rect = new Rect();
        String str = "张";
        mPaint.getTextBounds(str, 0, str.length(), rect);
        for (int i = 0; i < mDefaultWidth; i++) {
            width+=(mSpace+rect.width());
        }
        width+=mSpace;
        return width;
    }

    /**
     * 获取自定义的高度
     */
    public int getDefaultHeigth() {
        // The height is the glyph's bounds height plus a fixed 10 px, so the wrap_content height
        // follows the text size.
        Rect rect = new Rect();
        String str = "张";
        mPaint.getTextBounds(str, 0, str.length(), rect);
        return (rect.height() + 10);
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList != null && mList.size() >= 0) {
            // Every step uses W, the width of the two-digit sample text, and the baseline sits
            // half its height below the centre line.
            Rect rect = new Rect();
            int space = mSpace;
            String str = "69";
            mPaint.getTextBounds(str, 0, str.length(), rect);
            for (int i=0;i<mList.size();i++) {
                // The first string is placed on its own: a single character is indented by W / 4,
                // a longer one starts at 0, and the cursor then moves to the gap plus W.
                if (i == 0) {
                    if (mList.get(0).length() == 1) {
                        canvas.drawText(mList.get(i), rect.width() / 2 / 2 , getMeasuredHeight() / 2 + rect.height() / 2, mPaint);
                    } else {
                        canvas.drawText(mList.get(i), 0, getMeasuredHeight() / 2 + rect.height() / 2, mPaint);
                    }
                    space += rect.width();
                } else {
                    canvas.drawText(mList.get(i), space, getMeasuredHeight() / 2 + rect.height() / 2, mPaint);
                    // Later strings of two or more characters move the cursor on by 2W + gap, and
                    // shorter ones by W + gap. With W = 20 and a gap of 12, a two-character first
                    // string and a two-character second string land at x = 0 and x = 32, and the
                    // next string starts at 84.
                    if (mList.get(i).length() >= 2) {
                        space += (rect.width() * 2 + mSpace);
                    } else {
                        space += (rect.width() + mSpace);
                    }
                }

            }
        }
    }

    public void setList(ArrayList<String> list) {
        this.mList = list;
        invalidate();//重绘界面
    }
}
