// Stand-in for GoodView (com.wx.goodview.GoodView), written from the app's callers: a short text
// that appears over a view, rises and fades out (used for "liked" / "saved" feedback).
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView {
    private final Context mContext;
    private String mText = "";

    public GoodView(Context context) {
        mContext = context;
    }

    public void setText(String text) {
        mText = text;
    }

    /** Shows the text just above anchor; it rises by twice its height while fading, then goes. */
    public void show(View anchor) {
        TextView textView = new TextView(mContext);
        textView.setText(mText);
        textView.setTextColor(Color.RED);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();

        // The window is three text lines tall, with the text starting on the bottom line.
        final PopupWindow popup = new PopupWindow(textView, width, height * 3);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setTouchable(false);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] - height * 3;
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        textView.animate().translationY(-height * 2).alpha(0f).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        });
    }
}
