/*
 * Reacts to taps on the withdrawal area. A logged-out user gets a prompt to log in and is sent to
 * LoginActivity. Any other user gets only a message that the minimum withdrawal condition is not
 * met.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.LoginActivity;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

public class YcFragment3 extends BaseFragment {
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.getMoney)
    LinearLayout mGetMoney;

    @Override
    protected void iniOnClick() {
        mGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a login value of 0 counts as logged out; any other value reaches the else
                // branch.
                if (ShareUtil.getInt("login") == 0) {
                    Toast.makeText(getActivity(), "请登陆后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    // The host activity is finished after LoginActivity starts, so backing out of
                    // login does not return to it.
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "提现条件不足，请满足最低提现条件", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_yc3;
    }
}
