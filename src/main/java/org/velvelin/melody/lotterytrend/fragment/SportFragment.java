/*
 * Displays the list from SportModel.getList() in a vertical RecyclerView through SportAdapter.
 * initView binds the views from mView first, because mRecycler is null until then.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.SportAdapter;
import org.velvelin.melody.lotterytrend.model.SportModel;

public class SportFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.title)
    TextView mTitle;
    private SportAdapter mAdapter;

    @Override
    protected void iniOnClick() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        mAdapter = new SportAdapter(SportModel.getList());
        mAdapter.openLoadAnimation(4);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutView() {
        // Inflates fragment_sport, which must contain the back, recycler and title ids bound
        // above, or binding fails.
        return R.layout.fragment_sport;
    }
}
