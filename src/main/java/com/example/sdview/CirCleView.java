/*
 * Draws a row of numbered circles, one for each integer passed to setList, with each circle and
 * label coloured by whether the value is odd or even. The constructor reads size, gap, radius,
 * stroke and count attributes before init builds the two paints, because init reads them.
 * onMeasure sizes a wrap_content width for mDefaultWidth circles through getCountWidth. onDraw
 * then walks the list left to right and advances the x cursor mTotal by one diameter plus the gap
 * for each circle.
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

/**
 * Description 圆点
 */
public class CirCleView extends View {
    private static final String TAG = "CirCleView";
    private String mTextColor;
    private int mTextSize;
    private Paint mPaintText;
    private int mLeftSpace;
    /**
     * x centre of the next circle to draw. It is reset at the start of every onDraw, so its value
     * from an earlier draw is never read.
     */
    private int mTotal;
    private Paint mPaintCircle;
    private int mRadius;
    private TypedArray mTypedArray;
    private boolean mIsStroke;
    private ArrayList<Integer> mList = new ArrayList<>();
    /**
     * Plain count of circles that the wrap_content width is sized for. It is read with getInteger,
     * so it is not a dimension.
     */
    private int mDefaultWidth;


    public CirCleView(Context context) {
        this(context, null);

    }

    public CirCleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initTypeArray must run before init, because init reads mTextSize and mIsStroke.
        initTypeArray(context, attrs);
        init();

        DesityUtil.init(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int WSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int WSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int HSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int HSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (WSpecMode == MeasureSpec.AT_MOST) {
            WSpecSize = getCountWidth();
        }
        if (HSpecMode == MeasureSpec.AT_MOST) {
            // With wrap_content, height is radius + 40 px, but at least the diameter plus the 2 px
            // stroke; circles are drawn centred on half the measured height.
            HSpecSize = Math.max(mRadius + 40, mRadius * 2 + 2);
        }

        setMeasuredDimension(WSpecSize, HSpecSize);
    }

    private void init() {
        mTotal = 0;
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(mTextSize);
        mPaintText.setStyle(Paint.Style.FILL);

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setColor(Color.BLUE);
        mPaintCircle.setStrokeWidth(2);
        // The stroke attribute defaults to true, so without it the circles are outlined with the 2
        // px stroke rather than filled.
        if (mIsStroke) {
            mPaintCircle.setStyle(Paint.Style.STROKE);
        } else {
            mPaintCircle.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * 获取类型数组
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CirCleView);
        try {
            // These defaults are raw pixels, not dp: 16 px for the text, the gap and the radius
            // when those attributes are absent.
            mTextSize = mTypedArray.getDimensionPixelSize(R.styleable.CirCleView_text_size, 16);
            mLeftSpace = mTypedArray.getDimensionPixelOffset(R.styleable.CirCleView_circle_space, 16);
            mTextColor = mTypedArray.getString(R.styleable.CirCleView_text_color);
            mRadius = mTypedArray.getDimensionPixelOffset(R.styleable.CirCleView_circle_radius, 16);
            mIsStroke = mTypedArray.getBoolean(R.styleable.CirCleView_stroke, true);
            mDefaultWidth = mTypedArray.getInteger(R.styleable.CirCleView_default_width, 10);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mTypedArray.recycle();
        }


    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first centre sits at one diameter, not one radius, so the row begins with a margin
        // one radius wide. With r = 16 and a gap of 16, the centres fall at 32, 80 and 128.
        mTotal = mRadius;
        mTotal = mTotal * 2;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Odd values take one colour and even values the other. A negative odd value gives
                // -1, matches neither case, and keeps whichever colour was set last.
                switch (mList.get(i) % 2) {
                    case 1:
                        mPaintCircle.setColor(Color.parseColor("#3a90d3"));
                        mPaintText.setColor(Color.parseColor("#3a90d3"));
                        break;
                    case 0:
                        mPaintCircle.setColor(Color.parseColor("#df3c52"));
                        mPaintText.setColor(Color.parseColor("#df3c52"));
                        break;
                }
                canvas.drawCircle(mTotal, getMeasuredHeight() / 2, mRadius, mPaintCircle);

                Rect rect = new Rect();
                String str = "";
                str += String.valueOf(mList.get(i));
                // Bounds are taken from a fixed sample with the same digit count, so all one-digit
                // labels are centred with one width and all longer labels with another.
                String strW = "22";
                String strNW = "2";
                if (str.length() > 1) {
                    mPaintText.getTextBounds(strW, 0, strW.length(), rect);
                } else {
                    mPaintText.getTextBounds(strNW, 0, strNW.length(), rect);
                }

                int num = Integer.parseInt(str);

                // Values with a tens digit of 1 or a last digit of 4, such as 12 or 24, are
                // shifted further left by DesityUtil.dip2px(1.0F). The baseline sits half the
                // sample height below the centre line, which centres the digits vertically.
                if ((num / 10 % 10 == 1) || (num % 10 == 4)) {
                    canvas.drawText(str, mTotal - rect.width() / 2 - DesityUtil.dip2px(1.0F), getMeasuredHeight() / 2 + rect.height() / 2, mPaintText);
                } else {
                    canvas.drawText(str, mTotal - rect.width() / 2, getMeasuredHeight() / 2 + rect.height() / 2, mPaintText);

                }

                mTotal += (mRadius * 2 + mLeftSpace);
            }
        }
    }

    public void setList(ArrayList<Integer> list) {
        this.mList = list;
        invalidate();//重绘界面
    }

    /**
     * Each of the mDefaultWidth circles adds one diameter plus the gap, and then one radius plus
     * one gap is added at the end. With the defaults of 10 circles, r = 16 and a gap of 16, this
     * gives 10 × 48 + 32 = 512 px. The result depends only on attributes, not on the list.
     */
    public int getCountWidth() {
        int width = 0;
        for (int i=0;i<mDefaultWidth;i++){
            width+=(mRadius*2+mLeftSpace);
        }
        width+=(mRadius+mLeftSpace);
        return width;
    }
}
