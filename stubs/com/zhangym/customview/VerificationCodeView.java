// Stand-in for VerificationCodeView (com.zhangym.customview), written from the app's callers: a
// view that shows a verification code for the user to type back. The app sets a new code on tap.
package com.zhangym.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Random;

public class VerificationCodeView extends TextView {
    private String mCode;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        // A code is shown from the start, so the form is never checked against an empty code.
        Random random = new Random();
        setVerificationText("" + random.nextInt(10) + random.nextInt(10) + random.nextInt(10) + random.nextInt(10));
    }

    public void setVerificationText(String code) {
        mCode = code;
        setText(code);
    }

    public String getVerificationText() {
        return mCode;
    }
}
