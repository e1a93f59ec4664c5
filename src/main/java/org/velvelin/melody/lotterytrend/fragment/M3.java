/*
 * Shows a news list for a fixed query, loaded page by page from a JSON service. initView binds the
 * views, sets the title and the pull header and footer, and starts the first fetch. getData puts
 * pageToken into the URL and fetches the page asynchronously. The callback parses the page with
 * Gson, saves the next token, filters the items and posts them to mHandler, which appends them to
 * mList on the main thread. Pull-to-refresh empties mList and resets the token to "0", and
 * load-more sends the token saved by the last response. mList and pageToken are the state shared
 * by these steps.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Mother1Adapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.DateUtils;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class M3 extends BaseFragment {
    Unbinder unbinder;
    Unbinder unbinder1;
    private static final String TAG = "MatherFragment1";
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.load)
    ZLoadingView mLoad;
    private Mother1Adapter mAdapter;
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();
    private String pageToken = "0";
    private boolean isFirst = true;
    /**
     * Runs once per page (or failure). It adds the page's items to the list, hides the loading
     * view, shows the list and ends any refresh or load-more animation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 comes only from onFailure and carries no obj, so a failure shows the toast
            // and ends the spinner and animations with mList unchanged.
            if (msg.what == 1) {
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            if (msg.obj != null) {
                mList.addAll((ArrayList<MotherModel.DataBean>) msg.obj);
            }
            mLoad.setVisibility(View.GONE);
            mSpring.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            mSpring.onFinishFreshAndLoad();
        }
    };

    @Override
    protected void iniOnClick() {
        // Both delayed runs are posted from the main thread, so getData starts there after 1000
        // ms. Each load-more asks for the page after the last one received.
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After 1000 ms the list is emptied and its first page reloaded.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        pageToken = "0";
                        getData();
                        isFirst = true;
                    }
                },  1000);
            }

            @Override
            public void onLoadmore() {
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1000);
            }
        });

    }

    @Override
    protected void initView() {
        // Views must be bound before the SpringView and RecyclerView calls below use them.
        ButterKnife.bind(this, mView);
        mTitle.setText("斗地主资讯");
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new DefaultHeader(getActivity()));
        mSpring.setFooter(new DefaultFooter(getActivity()));
        // getData runs before mAdapter exists. Its result reaches mAdapter only in handleMessage,
        // which runs on the main looper after initView has returned and the adapter is set.
        getData();
        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycler.setAdapter(mAdapter);


    }


    private void getData() {
        // %s takes the page token, so with pageToken "0" the request asks for the first page, and
        // later requests carry the token from the previous response.
        String url = "http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=斗地主资讯&apikey=YOUR_API_KEY";
        String address = String.format(url, pageToken);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request leaves pageToken as it was, so the next load-more asks for the
                // same page again.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // items is made before the try so the catch block can still post whatever was kept
                // before an error.
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();

                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(body, MotherModel.class);

                    // The next page's token is saved before any filtering, so it advances even
                    // when every item on the page is dropped.
                    pageToken = model.getPageToken() + "";
                    for (int j = 0; j < model.getData().size(); j++) {
                        MotherModel.DataBean bean = model.getData().get(j);
                        // The date is reformatted for display, and one that doesn't parse becomes
                        // null.
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        // Imageless items are dropped; the page's one message below clears the
                        // loading view even when a page has no kept items.
                        if (bean.getImageUrls() == null) {
                            continue;
                        }
                        // Every kept item gets item type 1.
                        bean.setItemType(1);
                        items.add(bean);

                    }
                    mHandler.obtainMessage(0, items).sendToTarget();
                }catch (Exception ex){
                    // An error body or a null model or data ends the loading with the items kept
                    // so far; nothing is requested again.
                    mHandler.obtainMessage(0, items).sendToTarget();
                }
            }
        });

    }

    /**
     * Parses a "yyyy-MM-dd'T'HH:mm:ss" timestamp and reformats it with DateUtils. Returns null if
     * parsing fails or there is no timestamp.
     */
    public static String getDateFormat(String datestr) {

        String s = null;
        if (datestr == null) {
            return null;
        }
        try {
            // SimpleDateFormat keeps mutable state, and this runs inside network callbacks, so
            // each call makes its own instance.
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date d = date.parse(datestr);
            s = DateUtils.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }
    @Override
    protected int getLayoutView() {
        // M4 uses the same layout.
        return R.layout.fragment_mather;
    }
}
