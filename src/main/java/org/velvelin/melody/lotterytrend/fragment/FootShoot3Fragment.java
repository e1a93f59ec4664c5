/*
 * Shows a fixed list from FootShoot3Model.getList() in a RecyclerView inside a SpringView.
 * initView sets the pull style, header and footer and attaches the adapter. iniOnClick registers
 * refresh and load-more listeners that only end the pull animation after 500 ms, so the list
 * contents never change after creation.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.FootShoot3Adapter;
import org.velvelin.melody.lotterytrend.model.FootShoot3Model;

public class FootShoot3Fragment extends BaseFragment {


    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private FootShoot3Adapter mAdapter;

    @Override
    protected void iniOnClick() {

        //设置了上拉下拉刷新
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                // The Handler is created on the main thread inside the callback; the 500 ms delay
                // keeps the header visible briefly before onFinishFreshAndLoad closes it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //请求完成时执行刷新
                        mSpring.onFinishFreshAndLoad();
                    }
                }, 500);
            }

            @Override
            public void onLoadmore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //请求完成时执行刷新
                        mSpring.onFinishFreshAndLoad();
                    }
                }, 500);
            }
        });

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);


        //设置了默认的上拉下拉效果
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new MeituanHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));


        // The data is static, so no handler or notify call is needed; the adapter holds its items
        // from the start.
        mAdapter = new FootShoot3Adapter(FootShoot3Model.getList());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_foot_shoot3;
    }
}
