/*
 * Shows a scrollable list of draw results from Open2Model inside a pull-to-refresh container.
 * initView binds the views and sets up the adapter, header, footer and list. iniOnClick installs
 * listeners on mGetMoney and mSpring, so it needs those views bound first. Both the refresh and
 * load-more gestures show a dialog, wait 1500 ms, then dismiss it and end the spring animation,
 * without changing the adapter's data.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Open2Adapter;
import org.velvelin.melody.lotterytrend.model.Open2Model;
import org.velvelin.melody.lotterytrend.util.DialogUtils;

/**
 * 开奖页面
 */

public class OpenFragment2 extends BaseFragment {

    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.get_money)
    ImageView mGetMoney;
    private Open2Adapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_open2;
    }

    @Override
    protected void iniOnClick() {
        mGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // new Handler() takes the looper of the calling thread, so the runnable runs later
                // on that same thread. The 1500 ms delay is how long the dialog stays up before
                // the spring animation is ended.
                DialogUtils.show(getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss();
                        mSpring.onFinishFreshAndLoad();
                    }
                }, 1500);
            }

            @Override
            public void onLoadmore() {
                // Same show, wait and dismiss cycle as onRefresh, but it passes getContext()
                // rather than getActivity() as the dialog's context.
                DialogUtils.show(getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss();
                        mSpring.onFinishFreshAndLoad();
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        // The adapter holds Open2Model's data from the start, and nothing in this class loads data
        // into it again.
        mAdapter = new Open2Adapter(Open2Model.getData());
        mAdapter.openLoadAnimation(5);
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new AliHeader(getActivity()));
        mSpring.setFooter(new AliFooter(getActivity()));
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }
}
