// Part of the stand-in for SpringView (com.liaoinstan.springview), written from the app's callers:
// the DefaultFooter shown below the content while pulling up to load more.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends PullTip {
    public DefaultFooter(Context context) {
        super(context, "上拉加载", "松开加载", "正在加载...");
    }
}
