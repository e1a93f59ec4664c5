/*
 * Displays a fixed list of rules. initView binds the views and feeds RuleModel.getList() into a
 * RuleAdapter, shown in a vertical RecyclerView whose items fade in.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.RuleAdapter;
import org.velvelin.melody.lotterytrend.model.RuleModel;

public class ChessRuleFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.back)
    ImageView mBack;


    private RuleAdapter mAdapter;

    @Override
    protected void iniOnClick() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        // The data comes synchronously from RuleModel, so the list is complete before the adapter
        // is attached and no refresh call is needed.
        mAdapter = new RuleAdapter(RuleModel.getList());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_chess_rule;
    }
}
