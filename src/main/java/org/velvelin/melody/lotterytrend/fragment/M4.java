/*
 * Shows a news list for a fixed keyword, loaded page by page from a JSON service, with a varied
 * look per item. initView binds the views, sets the title and the pull header and footer, and
 * starts the first fetch. getData puts pageToken into the URL and fetches the page asynchronously.
 * The callback parses the page with Gson, saves the next token and drops imageless items. It gives
 * each kept item an item type and posts the page to mHandler, which appends it to mList on the
 * main thread. Pull-to-refresh empties the list, resets the token to "0" and sets isFirst again.
 * Load-more uses the token saved from the last response.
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
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Mother1Adapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.DateUtils;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class M4 extends BaseFragment {
    Unbinder unbinder;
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
     * The callback touches neither mList nor the views, and every page or failure passes through
     * this Handler, so each request ends here. It appends the page's items and redraws the list,
     * hides the loading view, shows the list and ends any refresh or load-more animation. what 1
     * comes only from onFailure and carries no items, so a failure shows a toast and leaves mList
     * as it was.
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

    @Override
    protected void iniOnClick() {
        // Both delayed runs are posted from the main thread and call getData after 1000 ms.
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
        ButterKnife.bind(this, mView);
        mTitle.setText("斗地主技巧");
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new MeituanHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));
        // getData runs before mAdapter exists. Its result reaches mAdapter only in handleMessage,
        // on the main looper, after initView has set the adapter.
        getData();
        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycler.setAdapter(mAdapter);


    }


    private void getData() {
        // %s takes the page token, so with pageToken "0" the request asks for the first page.
        String url = "http://203.0.113.10:8000/news/toutiao?pageToken=%s&contentType=3&kw=斗地主技巧&apikey=YOUR_API_KEY";
        String address = String.format(url, pageToken);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request leaves pageToken unchanged, so the next load-more asks for the
                // same page.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // items is made before the try so the catch block can post whatever was kept
                // before an error.
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();

                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(body, MotherModel.class);

                    // The token is saved before filtering, so it advances even when every item on
                    // the page is dropped.
                    pageToken = model.getPageToken() + "";
                    for (int j = 0; j < model.getData().size(); j++) {
                        MotherModel.DataBean bean = model.getData().get(j);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        // Imageless items are dropped; the page's one message below clears the
                        // loading view even when a page has no kept items.
                        if (bean.getImageUrls() == null) {
                            continue;
                        }
                        //第一条使用单独的样式
                        if (isFirst) {
                            // isFirst starts true, and refresh sets it true again. Clearing it
                            // here means only the first kept item after start or refresh gets type
                            // 4, even across later pages.
                            bean.setItemType(4);
                            isFirst=false;
                        }
                        //少于3张图片
                        else if (bean.getImageUrls().size() < 3) {
                            //随机2种不同的样式
                            Random random=new Random();
                            // nextInt(2) gives 0 or 1. For example, 0 gives type 1 and 1 gives
                            // type 2, so items with 0 to 2 image URLs never get type 3.
                            int num=random.nextInt(2);
                            if (num==0){
                                bean.setItemType(1);}
                            else {
                                bean.setItemType(2);
                            }
                        }
                        //三张图片
                        else {
                            //随机3种不同的样式
                            Random random=new Random();
                            // nextInt(3) gives 0, 1 or 2, and each maps to types 1 to 3, so every
                            // item with three or more image URLs gets a type.
                            int num=random.nextInt(3);
                            switch (num){
                                case 0:
                                    bean.setItemType(1);
                                    break;
                                case 1:
                                    bean.setItemType(2);
                                    break;
                                case 2:
                                    bean.setItemType(3);
                                    break;
                            }
                        }
                        // An item is added only after its type is set.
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
        // M3 uses the same layout.
        return R.layout.fragment_mather;
    }
}
