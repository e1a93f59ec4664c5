// Stand-in for ZLoading's ZLoadingView (com.zyao89.view.zloading), written from the app's callers:
// a loading spinner placed in layouts, which the app only shows and hides.
package com.zyao89.view.zloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ZLoadingView extends ProgressBar {
    public ZLoadingView(Context context) {
        super(context);
    }

    /**
     * The ZLoading styling attributes in attrs go unread here; the library's view reads its
     * loading type and color from them.
     */
    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
