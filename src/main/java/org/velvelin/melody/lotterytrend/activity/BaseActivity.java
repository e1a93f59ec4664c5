/*
 * Base for the app's screens: onCreate is fixed here, and each subclass supplies a layout id plus
 * two setup hooks.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the subclass's layout, then calls initView (where subclasses bind their views) and then
 * initOnClick, so listeners can use the bound views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initView, since binding looks the views up in this
        // layout.
        setContentView(getLayoutView());
        initView();
        initOnClick();
    }

    protected abstract int getLayoutView();

    protected abstract void initView();

    protected abstract void initOnClick();
}
