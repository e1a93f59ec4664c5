/*
 * Shows a feed article passed as a serialized MotherModel.DataBean: its HTML body, author, title
 * and comment count, plus a list of further articles fetched from the bean's own address. initView
 * unpacks the bean, fills the header views, strips a notice sentence from the HTML and then starts
 * getData, whose OkHttp callback parses a page of items and hands them to mHandler, which appends
 * them to mList behind mAdapter. The save, like and comment buttons act on the same bean: saving
 * toggles a SaveModel row keyed by title, liking only flips a local flag and icon, and comments
 * open CommentActivity with the bean's id. A banner image and text, configured through ShareUtil
 * values, open an external URL.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.wx.goodview.GoodView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Mother1Adapter;
import org.velvelin.melody.lotterytrend.event.Save;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.model.SaveModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;
import org.velvelin.melody.lotterytrend.util.ShareUtil;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class MotherDetailActivity extends BaseActivity {
    private static final String TAG = "MotherDetailActivity";
    @BindView(R.id.save)
    ImageView mSave;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.head)
    LinearLayout mHead;
    /**
     * Mirrors whether a SaveModel with the bean's title is stored; set by initLike and inverted by
     * each save click.
     */
    private boolean choice;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Read from the "bean" extra in initView; every listener and getData dereference it, so none
     * of them works before initView runs.
     */
    private MotherModel.DataBean bean;
    @BindView(R.id.c1)
    ImageView mC1;
    @BindView(R.id.tuijian)
    TextView mTuijian;
    @BindView(R.id.conmment)
    RelativeLayout mConmment;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.good)
    FrameLayout mGood;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.commentNum)
    TextView mCommentNum;
    /**
     * Local like state only; nothing stores it, so it starts false on each launch.
     */
    private boolean isGood;
    @BindView(R.id.circle)
    CircleImageView mCircle;
    private GoodView mGoodView;
    /**
     * Backing list shared with mAdapter; only mHandler's message 0 adds to it, and nothing here
     * clears it.
     */
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();
    private Mother1Adapter mAdapter;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.text)
    TextView mText;

    public static Intent getInstance(Context context, String html, String title, String time, String img, String pageToken, String address) {
        Intent intent = new Intent(context, MotherDetailActivity.class);
        intent.putExtra("content", html);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("img", img);
        intent.putExtra("token", pageToken);
        intent.putExtra("url", address);
        return intent;
    }

    /**
     * Carries the whole DataBean as one Serializable extra under "bean", which initView casts
     * back.
     */
    public static Intent getInstance(Context context, MotherModel.DataBean dataBean) {
        Intent intent = new Intent(context, MotherDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts Save on the default EventBus so subscribers can react to favourites
                // changed here, then finishes.
                EventBus.getDefault().post(new Save());
                finish();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When stored, the unsaved icon is restored and every row with the bean's title is
                // deleted; otherwise the saved icon is shown and at most one row is inserted.
                if (choice) {
                    mSave.setImageResource(R.mipmap.liked);
                    choice = !choice;
                    Toast.makeText(MotherDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                    List<SaveModel> saveModels = LitePal.findAll(SaveModel.class);
                    for (int i = 0; i < saveModels.size(); i++) {
                        SaveModel saveModel = saveModels.get(i);
                        if (saveModel.getTitle().equals(bean.getTitle())) {
                            DataSupport.delete(SaveModel.class, saveModel.getId());
                        }
                    }

                } else {
                    mSave.setImageResource(R.mipmap.likes);
                    choice = !choice;
                    Toast.makeText(MotherDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    // The mTitle query guards the insert, so repeated taps never add a second row
                    // with this title.
                    List<SaveModel> list = DataSupport.where("mTitle = ?", (bean.getTitle())).find(SaveModel.class);
                    if (list.size() == 0) {
                        SaveModel saveModel = new SaveModel();
                        saveModel.setTime(bean.getPosterScreenName());
                        saveModel.setUrl(bean.getHtml());
                        saveModel.setTitle(bean.getTitle());
                        // Stores the first image URL as the thumbnail, so the bean must carry at
                        // least one image URL; initView makes the same call.
                        saveModel.setImg(bean.getImageUrls().get(0));
                        saveModel.save();
                    }
                }
            }
        });
        mGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isGood and shows the GoodView popup over the tapped view, with
                // text matching the new state.
                if (!isGood) {
                    mImageView2.setImageResource(R.mipmap.good_checked);
                    mGoodView.setText("点赞成功");
                    mGoodView.show(v);
                    isGood = !isGood;
                } else {
                    mImageView2.setImageResource(R.mipmap.good);
                    mGoodView.setText("取消点赞");
                    mGoodView.show(v);
                    isGood = !isGood;
                }
            }
        });
        mConmment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean's id so CommentActivity opens for this article.
                Intent intent = CommentActivity.getInstance(MotherDetailActivity.this, bean.getId());
                startActivity(intent);
            }
        });
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Reads ShareUtil's "url" value on each tap rather than once, so a changed value
                // is used; mImg's listener below does the same.
                Uri content_url = Uri.parse(ShareUtil.getString("url"));
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(ShareUtil.getString("url"));
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Must follow bind and precede everything else, since every later line dereferences bean.
        bean = (MotherModel.DataBean) getIntent().getExtras().get("bean");
        mGoodView = new GoodView(this);
        mText.setText(ShareUtil.getString("content"));
        Glide.with(MotherDetailActivity.this).load(ShareUtil.getString("img")).crossFade().into(mImg);
        // When the "open" value is 0 both banner views are hidden; their text and image are still
        // loaded above.
        if(0==ShareUtil.getInt("open")){
            mText.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
        }
        Glide.with(this).load(bean.getImageUrls().get(0)).into(mCircle);
        mName.setText(bean.getPosterScreenName());
        mTitle.setText(bean.getTitle());
        // formatDouble drops a zero fraction, so a count of 25.0 shows as "25".
        mCommentNum.setText(formatDouble(bean.getCommentCount()));
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        initLike();
        // Writes the stripped HTML back into the bean, so the save listener later stores the
        // stripped version as well.
        bean.setHtml(bean.getHtml().replaceAll("本文为一点号作者原创，未经授权不得转载", ""));
        mWeb.loadDataWithBaseURL(null, bean.getHtml(), "text/html", "utf-8", null);
        // The adapter starts empty and is attached before getData runs, so mHandler's
        // notifyDataSetChanged reaches a RecyclerView that already has it.
        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        getData();
    }

    private String formatDouble(double value) {
        // No grouping separators and up to eleven fraction digits without trailing zeros: 1234.5
        // gives "1234.5" and 7.0 gives "7".
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(value);
    }

    private void getData() {
        // The address is a format pattern; String.format puts the random value, a number from 0 to
        // 99 as text, into its placeholder, and returns the pattern unchanged if it has none.
        final String url = bean.getAddress();
        Random random = new Random();
        String value = random.nextInt(100) + "";
        final String address = String.format(url, value);
        Log.e(TAG, "getData: " + address);
        OkHttpUtil.getInstance().getAsync(address, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    MotherModel motherModel = gson.fromJson(json, MotherModel.class);
                    // Any exception here, including a malformed body or null data from Gson, sends
                    // message 1, and none of the page is listed.
                    ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                    for (int i = 0; i < motherModel.getData().size(); i++) {
                        MotherModel.DataBean dataBean = motherModel.getData().get(i);
                        dataBean.setPageToken(motherModel.getPageToken() + "");
                        // Stores the unformatted pattern, not the formatted address, so an item
                        // opened from this list formats a fresh random value in its own getData.
                        dataBean.setAddress(url);
                        dataBean.setPublishDateStr(SearchActivity.getDateFormat(dataBean.getPublishDateStr()));
                        // Only items that carry image URLs are listed, each marked as item type 1
                        // for Mother1Adapter.
                        if (dataBean.getImageUrls() != null) {
                            dataBean.setItemType(1);
                            items.add(dataBean);
                        }
                    }
                    // The page's items reach mList and the adapter on the main thread.
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(1);
                }

            }
        });
    }


    /**
     * Built with the activity, so messages are handled on the thread that created it. Message 0
     * adds a page to the list and message 1 sets mTuijian's fallback text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mList.addAll((ArrayList<MotherModel.DataBean>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mTuijian.setText("暂无推荐");
                    break;
            }
        }
    };

    private void initLike() {
        // Matches by title over all rows; on an empty table choice stays false, and the icon is
        // set in both branches so it reflects the stored state.
        List<SaveModel> list = LitePal.findAll(SaveModel.class);
        for (int i = 0; i < list.size(); i++) {
            SaveModel saveModel = list.get(i);
            if (saveModel.getTitle().equals(bean.getTitle())) {
                choice = true;
            }
        }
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
