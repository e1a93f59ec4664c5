/*
 * Static information screen whose only behavior is a back button that closes it. initView binds
 * the view that initOnClick then uses.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;

public class IntroduceActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;

    @Override
    protected int getLayoutView() {
        // All content comes from the activity_introduce layout, and no data is loaded in code.
        return R.layout.activity_introduce;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
