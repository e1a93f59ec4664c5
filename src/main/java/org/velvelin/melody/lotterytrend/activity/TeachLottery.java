/*
 * Lists lottery teaching articles scraped from a fixed web page. getData downloads and parses the
 * page with Jsoup on a background thread and builds one TeachModel per list item. It posts the
 * batch to mHandler, which appends it to mList on the main thread and refreshes
 * TeachLotteryAdapter. Tapping back closes the screen.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.TeachLotteryAdapter;
import org.velvelin.melody.lotterytrend.model.TeachModel;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class TeachLottery extends BaseActivity {


    private TeachLotteryAdapter mAdapter;
    /**
     * Shared with the adapter; only mHandler adds to it.
     */
    private  ArrayList<TeachModel> mList  = new ArrayList<>();
    private static final String TAG = "TeachLottery";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_teach_lottery;
    }

    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // getData runs before mAdapter exists. This works because the result arrives through the
        // main-thread Handler, whose message cannot run until initView has returned and the
        // adapter is set.
        getData();
        mAdapter = new TeachLotteryAdapter(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }
    private void getData() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Document document = Jsoup.connect("http://www.dzwww.com/2014/sdfc/fckt/")
                                    .get();
                            // Only li items inside the first element with class sty1 are read; if
                            // the page lacks it, the exception is caught and nothing is posted, so
                            // the list stays empty.
                            Elements elements = document.getElementsByClass("sty1").first().getElementsByTag("li");
                            ArrayList<TeachModel> items = new ArrayList<>();
                            for (int i = 0;i<elements.size();i++){
                                // Title and link come from the first h3's anchor, and abs:href
                                // resolves a relative link against the page address; the summary
                                // comes from p and the time from span.
                                String title = elements.get(i).getElementsByTag("h3").eq(0).select("a").text();
                                String content = elements.get(i).getElementsByTag("p").text();
                                String time = elements.get(i).getElementsByTag("span").text();
                                String url = elements.get(i).getElementsByTag("h3").eq(0).select("a").attr("abs:href");
                                TeachModel teachModel = new TeachModel(title,content,time,url);
                                items.add(teachModel);
                            }
                            mHandler.obtainMessage(0, items).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mList.addAll((ArrayList<TeachModel>) msg.obj);
            mAdapter.notifyDataSetChanged();
        }
    };
}
