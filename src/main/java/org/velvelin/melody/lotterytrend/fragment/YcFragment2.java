/*
 * Shows a paged news list scraped from a fixed address whose loadMoreTimes parameter carries the
 * page number. getData clears mList and starts a thread that parses each li in the first newsBox
 * element into a HomeModel, then messages mHandler. On the main thread the handler dismisses the
 * loading dialog, stops the spring animation, appends mList to mData (the adapter's list) and
 * moves to the next page after 34 or more items. Pull-down restarts at page 1 with mData cleared,
 * and pull-up fetches only after a full page.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Yc2Adapter;
import org.velvelin.melody.lotterytrend.model.HomeModel;
import org.velvelin.melody.lotterytrend.view.ZloadDialogUtil;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class YcFragment2 extends BaseFragment {
    private static final String TAG = "YcFragment2";
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Limits the loading dialog to the initial fetch; later loads show only the spring header or
     * footer.
     */
    private boolean isFirst = true;
    private ArrayList<HomeModel> mList = new ArrayList<>();
    private ArrayList<HomeModel> mData = new ArrayList<>();
    private Yc2Adapter mAdapter;
    /**
     * Sent as loadMoreTimes. It starts at 1, goes up after a page of at least 34 items, and goes
     * back to 1 on refresh.
     */
    private int position = 1;

    private Handler mHandler = new Handler() {
        // Success (0) and failure (1) take the same path apart from the toast. After an
        // IOException mList is empty, so nothing is appended and position is kept.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            mAdapter.notifyDataSetChanged();
            ZloadDialogUtil.dismiss();
            mSpring.onFinishFreshAndLoad();
            mRecycler.setVisibility(View.VISIBLE);
            // 34 items mark a full page. A page of 34 moves position from 1 to 2, while a page of
            // 20 keeps it at 1 and makes the next load-more report no more data.
            if (mList.size() >= 34) {
                position++;
            }
            mData.addAll(mList);
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void iniOnClick() {
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        // Decided from the size of the last page, which is still in mList.
                        if (mList.size() == 0 || mList.size() < 34) {
                            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            mSpring.onFinishFreshAndLoad();
                            return;
                        } else {
                            getData();
                        }

                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        // handleMessage uses mAdapter, assigned a few lines below. The message is only handled on
        // the main thread after initView returns, so the adapter is ready by then.
        getData();
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new DefaultHeader(getContext()));
        mSpring.setFooter(new MeituanFooter(getContext()));
        mAdapter = new Yc2Adapter(mData);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_yc2;
    }

    /**
     * Runs on the main thread: it shows the dialog and clears mList there before the worker starts
     * filling it.
     */
    private void getData() {
        if (isFirst) {
            ZloadDialogUtil.show(getContext(), null);
            isFirst = false;
        }
        // mList only holds the page currently being fetched
        mList.clear();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // position is read when the thread runs, so page 2 gives an address ending in
                // loadMoreTimes=2.
                String s = "http://zxwap.caipiao.163.com/ssq?loadMoreTimes=" + position;
                try {
                    Document document = Jsoup.connect(s).get();
                    Elements elements = document.getElementsByClass("newsBox").first().getElementsByTag("li");
                    for (int i = 0; i < elements.size(); i++) {
                        Element element = elements.get(i);
                        HomeModel homeModel = new HomeModel();
                        // Each first() returns null when an item lacks that class. The resulting
                        // NullPointerException ends the loop, and the items already parsed stay in
                        // mList.
                        homeModel.setUrl(element.getElementsByClass("newsLink clearfix ").first().attr("href"));
                        homeModel.setImg(element.getElementsByClass("newsImg").first().getElementsByTag("img").attr("src"));
                        homeModel.setTitle(element.getElementsByClass("newsCtn").first().getElementsByTag("h2").text());
                        homeModel.setTitle2(element.getElementsByClass("newsCtn").first().getElementsByTag("p").text());
                        mList.add(homeModel);
                    }
                    mHandler.sendEmptyMessage(0);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                } catch (NullPointerException e) {
                    // A page without a newsBox element ends the load with what was parsed.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
