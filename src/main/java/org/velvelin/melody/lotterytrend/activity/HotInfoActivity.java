/*
 * News list screen that fetches one page of items at a time on a worker thread and shows them in a
 * pull-to-refresh list. getData fills mList with the current page off the UI thread. mHandler then
 * runs on the UI thread, appends mList to mData (which the adapter displays) and advances the page
 * number. Pulling down restarts from page 1 with an empty list, and pulling up fetches the next
 * page only when the last page was full. The loading dialog appears on the first fetch only.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.HotInfoAdapter;
import org.velvelin.melody.lotterytrend.model.YcModel;
import org.velvelin.melody.lotterytrend.view.ZloadDialogUtil;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HotInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private HotInfoAdapter mAdapter;
    /**
     * Holds the items of the most recent page only; the worker thread writes it and mHandler
     * copies it into mData.
     */
    private ArrayList<YcModel> mList = new ArrayList<>();
    private ArrayList<YcModel> mData = new ArrayList<>();
    /**
     * Page number for the next fetch; it starts at 1 and mHandler advances it only after a full
     * page.
     */
    private int position = 1;
    private boolean isFirst = true;
    private static final String TAG = "HotInfoActivity";
    private ZLoadingDialog mZLoadingDialog;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_hot_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The fetch can start before the adapter exists because its result arrives through
        // mHandler on this thread, and mHandler cannot run until initView returns.
        getData();
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new DefaultHeader(this));
        mSpring.setFooter(new MeituanFooter(this));
        mAdapter = new HotInfoAdapter(mData);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }


    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh resets paging and empties the shown list before refetching, so
                        // page 1 is not appended twice.
                        position = 1;
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        getData();
                    }
                }, 500);

            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 36 items marks a full page. A shorter last page means there is no next
                        // page, so the spinner is stopped here because no fetch will stop it.
                        if (mList.size() != 0 && mList.size() >= 36) {
                            getData();
                        } else {
                            Toast.makeText(HotInfoActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                            mSpring.onFinishFreshAndLoad();
                        }
                    }
                }, 500);
            }
        });
    }

    public void getData() {
        if (isFirst) {
            ZloadDialogUtil.show(HotInfoActivity.this, null);
            isFirst = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                //这里用连接对象直接获取内容，资讯列表
                String url = String.format("http://www.55125.cn/news/list-%d.htm", position);
                Document connect;//用来连接网站的
                try {
                    connect = Jsoup.connect(url).get();//连接上动态网页
                    Element first = connect.getElementsByClass("list-box").first();//根据网页的HTML代码便签获得元素
                    Elements all = first.getElementsByTag("li");//获取列表中的每一项
                    // 只保留当前页的数据
                    mList.clear();
                    for (int i = 0; i < all.size(); i++) {
                        Element mode = all.get(i);
                        YcModel ycModel = new YcModel(mode.getElementsByTag("a").attr("title")
                                , mode.getElementsByTag("a").attr("abs:href"), mode.getElementsByTag("span").text(), 0);
                        mList.add(ycModel);
                    }
                    // Only a successful fetch posts here. A failed one (no network, no list on the
                    // page) ends the dialog and spinner below.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZloadDialogUtil.dismiss();
                            mSpring.onFinishFreshAndLoad();
                            Toast.makeText(HotInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ZloadDialogUtil.dismiss();
            mSpring.onFinishFreshAndLoad();
            mRecycler.setVisibility(View.VISIBLE);
            // For example, if page 1 returns 36 items, position becomes 2 and the next pull-up
            // fetches page 2. If page 2 then returns 20 items, position stays 2 and the 20 are
            // appended, and a later pull-up only shows the no-more-data hint.
            if (mList.size() >= 36)
                position++;

            // This appends rather than replaces, so mData accumulates pages until a refresh clears
            // it.
            mData.addAll(mList);
            mAdapter.notifyDataSetChanged();
        }
    };

}
