/*
 * Screen showing whether the user is logged in, read from ShareUtil under the "login" key.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

/**
 * The user's info. Logging in stores only the "login" flag (no account name), so the state is
 * all there is to show.
 */
public class InfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.state)
    TextView mState;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only 1 counts as logged in; any other stored value shows the logged-out text. The text
        // is set once here, so it does not change while the screen stays open.
        mState.setText(ShareUtil.getInt("login") == 1 ? "已登录" : "未登录");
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
