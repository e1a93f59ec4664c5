/*
 * Shows a draw-result list filled from OpenModel's own data while sending a lottery request whose
 * reply is only written to the log. initView binds the RecyclerView, starts the request through
 * getData and then builds the adapter, so the list contents never depend on the network reply.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.UrlListener.UrlListener;
import org.velvelin.melody.lotterytrend.adapter.OpenAdapter;
import org.velvelin.melody.lotterytrend.model.OpenModel;
import org.velvelin.melody.lotterytrend.util.LoUtils;

/**
 * 开奖页面
 */

public class OpenFragment extends BaseFragment {

    private static final String TAG = "OpenFragment";

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private OpenAdapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void iniOnClick() {



    }


    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        getData();
       // The list is filled from OpenModel.getList() alone; the reply fetched by getData does not
       // reach this adapter.
       mAdapter = new OpenAdapter(OpenModel.getList());
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Failures are ignored. On success the body is read in full with string(), which may be done
     * only once per response and can throw an IOException out of onResponse.
     */
    private void getData() {
        UrlListener.getLottery(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoUtils.logE(TAG,response.body().string());
            }
        });
    }
}
