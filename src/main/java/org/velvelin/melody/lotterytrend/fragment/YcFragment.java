/*
 * Lists articles scraped from paged HTML. getData formats url with the current page number,
 * downloads it on a new thread with Jsoup, and turns each li under the first list-box element into
 * a YcModel in mList. mHandler then runs on the main thread: it hides the progress bar, appends
 * mList to mData (the list the adapter shows) and advances the page when the page was full.
 * Pull-down clears mData and restarts at page 1; pull-up fetches only when the last page had at
 * least 36 items.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.YcAdapter;
import org.velvelin.melody.lotterytrend.model.YcModel;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class YcFragment extends BaseFragment {
    private static final String TAG = "YcFragment";
    /**
     * Format string whose single placeholder getData fills with position, so "list_%d.html"
     * becomes "list_2.html" on page 2.
     */
    private String url;

    public static YcFragment getInstance(String url) {
        YcFragment ycFragment = new YcFragment();
        ycFragment.url = url;
        return ycFragment;
    }

    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    /**
     * Page number for the next fetch. It starts at 1, rises by one after a page of at least 36
     * items, and goes back to 1 on refresh.
     */
    private int position = 1;

    private ArrayList<YcModel> mList = new ArrayList<>();
    /**
     * The adapter is built around this same list, so it is only changed in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<YcModel> mData = new ArrayList<>();
    private YcAdapter mAdapter;

    /**
     * Runs on the main thread once the worker thread has parsed a page, and appends that page to
     * the list the adapter shows; what 1 is a failed fetch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            mSpring.onFinishFreshAndLoad();
            mProgress.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
            // 36 items count as a full page. A page of 36 moves position from 1 to 2; a page of
            // 20, or an empty one after a failed fetch, leaves it as is.
            if (mList.size() >= 36) {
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
                // Runs after 500 ms on the main thread. mData is cleared and the adapter notified
                // before fetching, so the old rows vanish, and page 1 is requested again.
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
                        // mList still holds the last page fetched. Fewer than 36 items, including
                        // none after a failed fetch, means no next page is requested and the
                        // footer is closed.
                        if (mList.size() == 0 || mList.size() < 36) {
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
        mProgress.setInterpolator(new LinearInterpolator());
        // The fetch starts before mAdapter is assigned below. Its message is handled on the main
        // thread only after initView returns, by which time the adapter exists.
        getData();
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new DefaultHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));
        mAdapter = new YcAdapter(mData);
        mAdapter.openLoadAnimation(4);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }

    private void getData() {
        // mList only holds the page currently being fetched
        mList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String s = String.format(url,position);
                    Document document = Jsoup.connect(s).get();
                    // first() gives null when the page has no list-box, so the next call throws
                    // the NullPointerException caught below.
                    Elements elements = document.getElementsByClass("list-box").first().getElementsByTag("li");
                    for (int i = 0; i < elements.size(); i++) {
                        Element element = elements.get(i);
                        // Title and link come from the first a tag carrying each attribute;
                        // abs:href turns a relative link into a full address. The third value
                        // joins the text of every span in the item.
                        YcModel ycModel = new YcModel(element.getElementsByTag("a").attr("title"), element.getElementsByTag("a").attr("abs:href"),
                                element.getElementsByTag("span").text(), 0);
                        mList.add(ycModel);
                    }
                    mHandler.sendEmptyMessage(0);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                } catch (NullPointerException e) {
                    // A page without a list-box element ends the load with nothing added.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_yc;
    }
}
