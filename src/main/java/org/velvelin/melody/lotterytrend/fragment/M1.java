/*
 * Shows a paged news list fetched over HTTP. getData formats the current pageToken into the
 * request URL, and the response callback parses the JSON with Gson, keeps only entries with images
 * and posts them to mHandler. The handler then appends them to mList on the main thread, hides the
 * loading view and releases the SpringView. The token returned with each page becomes the next
 * request's token, so load-more continues where the last page ended, while refresh clears the list
 * and restarts from "0". getDateFormat is a static helper for the "yyyy-MM-dd'T'HH:mm:ss" dates.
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

/**
 * 围棋资讯界面
 */

public class M1 extends BaseFragment {
    private static final String TAG = "MatherFragment1";

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.load)
    ZLoadingView mLoad;

    Unbinder unbinder;
    /**
     * list 集合，用来存放文章信息
     */
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();

    /**
     * 是否第一次加载数据
     */
    private boolean isFirst = true;
    /**
     * 文章列表适配器
     */
    private Mother1Adapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mather;
    }

    @Override
    protected void iniOnClick() {

        // springView刷新数据
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 1000 ms, clears the list, resets isFirst and the page token and then
                // fetches the first page again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        pageToken = "0";
                        isFirst = true;
                        getData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                // Load-more keeps the list and, after 1000 ms, requests the page for the token
                // saved from the previous response.
                new Handler().postDelayed(new Runnable() {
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
        ButterKnife.bind(this, mView);
        mTitle.setText("围棋资讯");
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new DefaultHeader(getActivity()));
        mSpring.setFooter(new DefaultFooter(getActivity()));
        // getData is started before mAdapter exists; its reply reaches mHandler only through the
        // main-thread queue, after initView has returned and the adapter is set.
        getData();
        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);

    }

    // 页码  0为默认
    private String pageToken = "0";

    /**
     * handler派发数据到主线程
     */

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 comes only from onFailure and carries no items, so a failure shows the toast
            // and still hides the loader and releases the SpringView; what 0 carries the page's
            // items, possibly an empty list.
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

    /**
     * 得到数据
     */
    private void getData() {
        // "%s"表示占用 pageToken ，kw是关键字，这里表示围棋
        String url = "http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=围棋&apikey=" +
                "YOUR_API_KEY";
        // String.format puts pageToken in place of %s, e.g. "0" for the first page.
        String address = String.format(url, pageToken);

        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call posts what 1 with no object, so nothing is appended.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                // If the body or any item throws, the page's message is still posted with the
                // items kept so far, so the loading view is hidden and the SpringView is released.
                try {
                    // 字符串形式接收
                    String body = response.body().string();
                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    // 获得下一页的页码
                    pageToken = "" + model.getPageToken();
                    for (int i = 0; i < model.getData().size(); i++) {
                        // 获取单个实体
                        MotherModel.DataBean bean = model.getData().get(i);
                        // 获取实体的时间，

                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));

                        // Entries without an image list are dropped and kept ones get item type 1;
                        // e.g. ten entries of which three lack images append seven rows.
                        if (bean.getImageUrls() != null) {
                            bean.setItemType(1);
                            items.add(bean);
                        }
                    }
                    // One message for the page; the main thread adds its items to the list.
                    mHandler.obtainMessage(0, items).sendToTarget();// 在主线程刷新UI
                } catch (Exception e) {
                    mHandler.obtainMessage(0, items).sendToTarget();// 在主线程刷新UI
                }
            }
        });

    }

    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" and reformats the result through DateUtils. Text without the
     * 'T' separator fails to parse and yields null, as does no text (a missing date). Characters
     * after the seconds, such as a zone suffix, are ignored.
     */
    public static String getDateFormat(String oldstring) {
        String newstring = null;
        if (oldstring == null) {
            return null;
        }
        try {
            // 获得一个格式化类
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date parse = format.parse(oldstring);
            newstring = DateUtils.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newstring;

    }
}
