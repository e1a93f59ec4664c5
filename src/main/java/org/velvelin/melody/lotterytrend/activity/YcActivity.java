/*
 * Shows one article: the title and time come from the launch intent, and the body is scraped with
 * Jsoup from the "url" page on a worker thread, then posted to mContent through mHandler. initView
 * binds the views, fills the header and starts the fetch. The good and like buttons flip in-memory
 * flags, swap icons and show a GoodView popup. Liking saves a SaveModel row through LitePal, and
 * unliking deletes every row whose mUrl matches the intent URL.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.goodview.GoodView;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.SaveModel;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.litepal.crud.DataSupport;

public class YcActivity extends BaseActivity {
    private static final String TAG = "YcActivity";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.like)
    ImageView mLike;
    @BindView(R.id.good)
    ImageView mGood;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.root2)
    LinearLayout mRoot2;
    private GoodView mGoodView;
    /**
     * Built up by the worker thread and read on the main thread once mHandler gets its message. It
     * starts empty, so the first paragraph is appended to nothing.
     */
    private String content = "";
    private GoodView mGoodView2;
    /**
     * Both flags start false on every launch, whatever SaveModel rows already exist for this URL.
     */
    private boolean isGood = false;
    private boolean isLike = false;

    public static Intent getInstance(Context context, String url, String title, String time){
        Intent intent = new Intent(context, YcActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("time",time);
        return intent;
    }
    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isGood){
                    mGood.setImageResource(R.mipmap.good_checked);
                    mGoodView.setText("点赞");
                    mGoodView.show(view);
                    // The ternary just flips the flag, the same as !isGood.
                    isGood = isGood ? false: true;
                }else{
                    mGood.setImageResource(R.mipmap.good);
                    mGoodView.setText("取消点赞");
                    mGoodView.show(view);
                    isGood = isGood ? false: true;
                }
            }
        });
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLike){
                    isLike = isLike ? false: true;
                    mLike.setImageResource(R.mipmap.collection_checked);
                    mGoodView2.setText("收藏成功");
                    mGoodView2.show(view);
                    SaveModel save = new SaveModel();
                    save.setTitle(getIntent().getStringExtra("title"));
                    save.setTime(getIntent().getStringExtra("time"));
                    save.setUrl(getIntent().getStringExtra("url"));
                    // Each save inserts a new row, so repeated like/unlike cycles can leave
                    // several rows for one URL while the flag is set.
                    save.save();
                }else {
                    isLike = isLike ? false: true;
                    mLike.setImageResource(R.mipmap.collection);
                    mGoodView2.setText("取消收藏");
                    mGoodView2.show(view);
                    // Deletes every row matching the URL, so duplicate saves are all removed
                    // together.
                    for (SaveModel saved : DataSupport.where("mUrl = ?", getIntent().getStringExtra("url")).find(SaveModel.class)) {
                        DataSupport.delete(SaveModel.class, saved.getId());
                    }

                }
            }
        });
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mContent.setText(content);
        }
    };
    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(getIntent().getStringExtra("url")).get();
                    // Only <p> tags inside the first element with class "txt" are used. If there
                    // is none, first() returns null and the NullPointerException is caught below,
                    // leaving the body empty.
                    Elements elements = document.getElementsByClass("txt").first().getElementsByTag("p");
                    for (int i = 0; i < elements.size(); i++) {
                        // Each paragraph gets four tabs as an indent and a blank line after it.
                        // For example, "A" and "B" become "\t\t\t\tA\n\n\t\t\t\tB\n\n".
                        content = content+ "\t\t\t\t"+elements.get(i).text()+"\n"+"\n";
                    }
                    // The message code is ignored; handleMessage runs on the main thread, where
                    // mContent can be set.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        mTime.setText(getIntent().getStringExtra("time"));
        getData();
        mGoodView = new GoodView(YcActivity.this);
        mGoodView2= new GoodView(YcActivity.this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_yc;
    }
}
