/*
 * Static screen that shows the activity_us_activiyt layout, binds its header views with
 * ButterKnife and closes when the back icon is tapped.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;

public class UsActiviyt extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.icon)
    ImageView mIcon;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_us_activiyt;
    }

    @Override
    protected void initOnClick() {
        // mBack is bound only in initView, so this listener registration needs initView to have
        // run first.
        mBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }
}
