// Part of the stand-in for SpringView (com.liaoinstan.springview), written from the app's callers:
// the common type of the headers and footers given to SpringView.setHeader/setFooter. A line of
// text that tells the user what pulling will do, what releasing will do, and that work is running.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class PullTip extends TextView {
    private final String mPullText;
    private final String mReleaseText;
    private final String mBusyText;

    public PullTip(Context context, String pullText, String releaseText, String busyText) {
        super(context);
        mPullText = pullText;
        mReleaseText = releaseText;
        mBusyText = busyText;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setText(pullText);
    }

    // Shown while dragging: whether letting go now would start the work.
    public void showPull(boolean pastThreshold) {
        setText(pastThreshold ? mReleaseText : mPullText);
    }

    public void showBusy() {
        setText(mBusyText);
    }
}
