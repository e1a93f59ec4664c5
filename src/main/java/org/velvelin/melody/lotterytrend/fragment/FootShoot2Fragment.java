/*
 * Loads a team ranking table from a JSONP endpoint and shows it in a list wrapped by a SpringView.
 * initView sets the pull header and footer, attaches a FootShoot2Adapter over mData and then calls
 * getData2. The OkHttp callback strips the JSONP wrapper, parses with Gson and appends the rows to
 * mData off the main thread, then posts to mHandler, which refreshes the adapter on the main
 * thread. Pull-to-refresh and load-more only close their animation after 500 ms and fetch nothing.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.FootShoot2Adapter;
import org.velvelin.melody.lotterytrend.model.FootShoot2Model;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class FootShoot2Fragment extends BaseFragment {


    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * List shared with the adapter by reference; the network callback appends to it, and the rows
     * show after notifyDataSetChanged.
     */
    private List<FootShoot2Model.DataBean.ListBean> mData = new ArrayList<>();

    private FootShoot2Adapter mAdapter;
    private static final String TAG = "FootShootFragment";


    @Override
    protected void iniOnClick() {

        //设置了上拉下拉刷新
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                // The Handler is created on the main thread; after 500 ms it ends the pull
                // animation, and no data is reloaded.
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

                // Same 500 ms delay as onRefresh; load-more appends nothing to mData.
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


        mAdapter = new FootShoot2Adapter(mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
        // Called after the adapter is set, so the handler's notifyDataSetChanged always finds an
        // adapter to refresh.
        getData2();

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mAdapter.notifyDataSetChanged();
        }
    };


    private void getData2() {

        String url = "http://matchweb.sports.qq.com/team/rank?&callback=recommendlist&competitionId=8&from=sporthp&_=1536199904264";

        OkHttpUtil.getInstance().getAsync(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Removes the callback name and every parenthesis, so JSONP such as
                // recommendlist({...}) becomes the plain JSON {...} that Gson can parse.
                String replace = response.body().string().replace("recommendlist", "").replace("(", "").replace(")", "");
                Gson gson = new Gson();
                FootShoot2Model model = gson.fromJson(replace, FootShoot2Model.class);
                FootShoot2Model.DataBean data = model.getData();
                for (int i = 0; i < data.getList().size(); i++) {
                    mData.add(data.getList().get(i));
                }
                // Posting to the handler moves the adapter refresh onto the main thread, because
                // this callback runs on an OkHttp worker thread.
                mHandler.sendEmptyMessage(0);
            }
        });
    }





    @Override
    protected int getLayoutView() {
        return R.layout.fragment_shoot2;
    }
}
