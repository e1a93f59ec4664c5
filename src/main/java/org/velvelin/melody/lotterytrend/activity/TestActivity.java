/*
 * Placeholder screen that only supplies the activity_test layout, with no listeners or view setup.
 */
package org.velvelin.melody.lotterytrend.activity;

import org.velvelin.melody.lotterytrend.R;

public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_test;
    }

    @Override
    protected void initOnClick() {

    }

    @Override
    protected void initView() {

    }
}
