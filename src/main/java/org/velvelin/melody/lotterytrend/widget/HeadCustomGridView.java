/*
 * A GridView that can only be built from XML, with default style 0.
 */
package org.velvelin.melody.lotterytrend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HeadCustomGridView extends GridView {

    public HeadCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

}
