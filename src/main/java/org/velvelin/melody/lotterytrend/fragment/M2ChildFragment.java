package org.velvelin.melody.lotterytrend.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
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
import org.velvelin.melody.lotterytrend.adapter.M2FragmentAdapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.DateUtils;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

/**
 * Paged feed list. url is a format pattern whose single %s receives pageToken.
 */
public class M2ChildFragment extends BaseFragment {
    Unbinder unbinder;
    private static final String TAG = "MatherFragment1";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.load)
    ZLoadingView mLoad;
    private M2FragmentAdapter mAdapter;
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();
    /**
     * "0" requests the first page. Each response replaces it, so the next getData continues from
     * there.
     */
    private String pageToken = "0";
    private boolean isFirst = true;
    /**
     * Runs once per page (or failure). It adds the page's items to the list, hides the loading
     * view, shows the list and ends any refresh or load-more animation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
    private String url;

    /**
     * url is used as a format pattern. For example, "...pageToken=%s..." with token "0" becomes
     * "...pageToken=0...". It is kept in the arguments, so a fragment the system recreates has it.
     */
    public static M2ChildFragment getInstance(String url) {
        M2ChildFragment fragment = new M2ChildFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void iniOnClick() {
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After 1000 ms the list is emptied and its first page fetched again.
                new android.os.Handler().postDelayed(new Runnable() {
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
        ButterKnife.bind(this, mView);
        url = getArguments().getString("url");

        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new MeituanHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));
        getData();

        // The adapter holds mList itself, so items appended by getData appear on the next
        // notifyDataSetChanged.
        mAdapter = new M2FragmentAdapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycler.setAdapter(mAdapter);


    }


    private void getData() {
        String address = String.format(url, pageToken);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    // Stored before the items are processed, so a later call moves on even if the
                    // loop below throws.
                    pageToken = model.getPageToken() + "";
                    for (int j = 0; j < model.getData().size(); j++) {
                        MotherModel.DataBean bean = model.getData().get(j);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        // Items without images, or without html or whose html contains "video", are
                        // dropped. One message is posted for the page, even with no kept item.
                        if (bean.getImageUrls() == null) {

                            continue;
                        }
                        if (bean.getHtml() == null || bean.getHtml().contains("video")) {
                            continue;
                        }
                        bean.setItemType(1);
                        items.add(bean);
                    }
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception ex) {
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
        return R.layout.fragment_m2_child;
    }
}
