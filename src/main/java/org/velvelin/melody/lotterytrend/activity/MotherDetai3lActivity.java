/*
 * Shows one article with its title, time and HTML content from the launch intent. A toggle saves
 * the article to a LitePal table, or removes it, matching rows by title. It also lists related
 * items fetched from a URL template. getData starts an asynchronous OkHttp request; its callback
 * parses the JSON on a background thread and passes the filtered items through mHandler to the
 * main thread, where they are appended to the list behind the adapter. The back button posts a
 * Save event on EventBus before finishing.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Mother1Adapter;
import org.velvelin.melody.lotterytrend.event.Save;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.model.SaveModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class MotherDetai3lActivity extends BaseActivity {


    private static final String TAG = "MotherDetailActivity";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.head)
    LinearLayout mHead;
    @BindView(R.id.save)
    ImageView mSave;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * True while the article's title is in the saved table. initLike sets it from the database,
     * and each tap on the save button flips it.
     */
    private boolean choice;
    private Mother1Adapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is only changed inside mHandler, after the network
     * callback.
     */
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();

    /**
     * "content" is the HTML shown in the page and is also stored as the saved row's url field;
     * "url" is a format template used by getData.
     */
    public static Intent getInstance(Context context, String content, String title,
                                     String time, String img, String token, String url) {
        Intent intent = new Intent(context, MotherDetai3lActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("img", img);
        intent.putExtra("token", token);
        intent.putExtra("url", url);

        return intent;
    }

    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a Save event on the default bus before closing; only the back button does
                // this, not the system back key.
                EventBus.getDefault().post(new Save());
                finish();
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsaving deletes every row whose title equals the title extra, so any duplicate
                // rows are removed too. The "liked" icon marks the unsaved state, matching
                // initLike.
                if (choice) {
                    mSave.setImageResource(R.mipmap.liked);
                    choice = !choice;
                    Toast.makeText(MotherDetai3lActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();

                    List<SaveModel> find = LitePal.findAll(SaveModel.class);
                    for (int i = 0; i < find.size(); i++) {
                        SaveModel model = find.get(i);
                        if (model.getTitle().equals(getIntent().getStringExtra("title"))) {
                            DataSupport.delete(SaveModel.class, model.getId());
                        }
                    }
                } else {
                    mSave.setImageResource(R.mipmap.likes);
                    choice = !choice;
                    Toast.makeText(MotherDetai3lActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

                    // Saving looks up the mTitle column and inserts a row only when no row has
                    // this title, so repeated taps do not add duplicates.
                    List<SaveModel> find = DataSupport.where("mTitle = ?", getIntent().getStringExtra("title")).find(SaveModel.class);
                    if (find.size() == 0) {
                        SaveModel model = new SaveModel();
                        model.setTime(getIntent().getStringExtra("time"));
                        model.setUrl(getIntent().getStringExtra("content"));
                        model.setTitle(getIntent().getStringExtra("title"));
                        model.setImg(getIntent().getStringExtra("img"));
                        model.save();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The request runs asynchronously. Its result reaches mAdapter only through mHandler,
        // whose message is handled after initView returns, so the adapter created below already
        // exists by then.
        getData();

        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        mTime.setText(getIntent().getStringExtra("time"));

        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);

        initLike();
        // A fixed attribution sentence is stripped from the HTML before display. A null base URL
        // makes relative links resolve against about:blank.
        String content = getIntent().getStringExtra("content").replaceAll("本文为一点号作者原创，未经授权不得转载", "");
        mWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);


        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }


    /**
     * The url extra is a String.format template: its first placeholder gets a random number from 0
     * to 99, so "…page=%s" with 42 becomes "…page=42". A template with no placeholder comes out
     * unchanged.
     */
    private void getData() {
        final String url = getIntent().getStringExtra("url");
        Random r = new Random();
        String s = r.nextInt(100) + "";
        String address = String.format(url, s);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(json, MotherModel.class);
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        // Each item is tagged with the page token, the template url and a
                        // reformatted date. Only items with non-null imageUrls are kept, and they
                        // are given item type 1.
                        bean.setPageToken(model.getPageToken() + "");
                        bean.setAddress(url);
                        bean.setPublishDateStr(SearchActivity.getDateFormat(bean.getPublishDateStr()));

                        if (bean.getImageUrls()!=null){
                            bean.setItemType(1);
                            items.add(bean);
                        }
                    }
                    mHandler.obtainMessage(0, items).sendToTarget();
                }catch (Exception e){
                    // If parsing fails partway, the items collected so far are still sent, so the
                    // list shows partial results.
                    mHandler.obtainMessage(0, items).sendToTarget();
                }

            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Appends to the existing list instead of replacing it, then refreshes the whole
            // adapter.
            mList.addAll((ArrayList<MotherModel.DataBean>) msg.obj);
            mAdapter.notifyDataSetChanged();
        }
    };

    private void initLike() {
        // Scans every saved row and sets choice to true on any title match; it never resets choice
        // to false.
        List<SaveModel> find = LitePal.findAll(SaveModel.class);
        for (int i = 0; i < find.size(); i++) {
            SaveModel model = find.get(i);
            if (model.getTitle().equals(getIntent().getStringExtra("title"))) {
                choice = true;
            }
        }
        // "likes" shows the saved state and "liked" the unsaved one.
        if (choice) {
            mSave.setImageResource(R.mipmap.likes);
        } else {
            mSave.setImageResource(R.mipmap.liked);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mother_detail;
    }
}
