/*
 * Three constructors pass straight through to TextView so the view can be inflated from XML.
 * setRichText parses the HTML with Html.fromHtml and sets the result as the text.
 */
package org.velvelin.melody.lotterytrend.util.html;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for layouts that shows an HTML string as styled text.
 */
public class RichText extends TextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String html) {
        // The one-argument fromHtml is given no image getter, so img tags load no pictures, and
        // only the tags Android's Html class knows are styled.
        setText(Html.fromHtml(html));
    }
}
