/*
 * Draws a vertical line down the horizontal centre of the view, with a filled circle of radius
 * mRadius centred on it. The colours and the radius come from attributes, and any missing colour
 * falls back to black.
 */
package com.example.sdview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class VCircle extends View {

    private TypedArray mTypedArray;
    private String mCirlceColor, mLineColor;
    private int mRadius;
    private Paint mCircleP,mLineP;
    private int mSpaceX, mHeight;

    public VCircle(Context context) {
        this(context, null);
    }

    public VCircle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypeArray(context,attrs);
        init();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int WSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int WSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int HSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int HSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // A wrap_content width is exactly one diameter, and an exact width narrower than the
        // diameter is raised to it. UNSPECIFIED keeps the size from the spec.
        if (WSpecMode == MeasureSpec.AT_MOST) {
            WSpecSize = mRadius * 2;
        } else if (WSpecMode == MeasureSpec.EXACTLY) {
            if (WSpecSize < mRadius*2) {
                WSpecSize = mRadius*2;
            }
        }
        // A wrap_content height is a fixed 100 px. An exact height below one diameter becomes
        // three radii, so r = 16 with an exact height of 20 px gives 48 px.
        if (HSpecMode == MeasureSpec.AT_MOST) {
            HSpecSize = 100;
        } else if (HSpecMode == MeasureSpec.EXACTLY) {
            if (HSpecSize < mRadius*2) {
                HSpecSize = mRadius*2+mRadius;
            }
        }

        setMeasuredDimension(WSpecSize, HSpecSize);


    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.VCircle);
        try {
            mCirlceColor = mTypedArray.getString(R.styleable.VCircle_circleColor);
            mLineColor = mTypedArray.getString(R.styleable.VCircle_lineColor);
            // The radius defaults to 16 raw pixels.
            mRadius = mTypedArray.getDimensionPixelOffset(R.styleable.VCircle_radius, 16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mTypedArray.recycle();
        }

    }

    private void init() {
        mCircleP = new Paint();
        // Without circleColor or lineColor, that colour is black.
        if (mCirlceColor==null){
            mCirlceColor="#000000";
        }
        mCircleP.setColor(Color.parseColor(mCirlceColor));
        mCircleP.setAntiAlias(true);
        mLineP = new Paint();
        if (mLineColor==null){
            mLineColor="#000000";
        }
        mLineP.setColor(Color.parseColor(mLineColor));
        mLineP.setAntiAlias(true);

        // Only the line paint gets a stroke width; the circle paint keeps the default fill style.
        mLineP.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn after the line, so it covers the line where the two overlap.
        canvas.drawLine(getMeasuredWidth()/2,0,getMeasuredWidth()/2,getMeasuredHeight(),mLineP);
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight() / 2, mRadius, mCircleP);

    }
}
