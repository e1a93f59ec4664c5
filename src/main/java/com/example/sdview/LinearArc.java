/*
 * A LinearLayout that paints two filled half-discs of radius mRadius over its children, one
 * reaching in from the middle of the left edge and one from the middle of the right edge.
 * setRadius changes the radius and redraws.
 */
package com.example.sdview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearArc extends LinearLayout {

    private Paint mPaint;
    private TypedArray mTypedArray;
    private int mRadius;

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int mRadius) {
        this.mRadius = mRadius;
        invalidate();//重绘界面
    }




    public LinearArc(Context context) {
        this(context, null);
    }

    public LinearArc(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypeArray(context,attrs);
        init();

    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearArc);
        // The default radius is 150 raw pixels.
        mRadius = mTypedArray.getDimensionPixelOffset(R.styleable.LinearArc_linear_radius, 150);
        mTypedArray.recycle();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#f8f8f8"));
        mPaint.setTextSize(32);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw puts the half-discs on top of the children. This oval
        // is centred on x = 0 at half height, and starting at -90 and sweeping 180 degrees
        // clockwise covers its right half, the part inside the view.
        super.dispatchDraw(canvas);
        RectF rectF = new RectF(-mRadius, getMeasuredHeight() / 2 - mRadius, mRadius, getMeasuredHeight() / 2 + mRadius);
        canvas.drawArc(rectF, -90, 180,true, mPaint);

        // Mirror of the left shape: the oval is centred on x = width, and starting at 90 and
        // sweeping 180 degrees covers its left half.
        RectF rectF1 = new RectF(getMeasuredWidth() - mRadius, getMeasuredHeight() / 2 - mRadius, getMeasuredWidth() + mRadius, getMeasuredHeight() / 2 + mRadius);
        canvas.drawArc(rectF1, 90, 180, true,mPaint);

    }
}
