// Part of the stand-in for SpringView (com.liaoinstan.springview), written from the app's callers:
// the DefaultHeader shown above the content while pulling down to refresh.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader extends PullTip {
    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新", "正在刷新...");
    }
}
