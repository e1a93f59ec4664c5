/*
 * Article screen that shows the title and time from its intent right away and loads the article
 * body from the intent's url on a worker thread. getData saves the inner HTML of the first element
 * with class "txt" in content. mHandler then runs on the UI thread and renders that HTML into
 * mContent. On any failure the dialog is dismissed and a failure toast is shown, and the body
 * stays empty.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zyao89.view.zloading.ZLoadingDialog;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.view.ZloadDialogUtil;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HotInfoDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;
    /**
     * The worker thread writes this before posting to mHandler, which reads it. It holds raw HTML,
     * not display text.
     */
    private String content;
    private boolean isFirst = true;
    private ZLoadingDialog mZLoadingDialog;
    private static final String TAG = "HotInfoDetailActivity";

    public static Intent getInstance(Context context, String url, String title, String time) {
        Intent intent = new Intent(context, HotInfoDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_hot_detail;
    }

    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        mTime.setText(getIntent().getStringExtra("time"));
        getData();

    }

    private void getData() {
        // The flag limits the dialog to the first call of getData.
        if (isFirst) {
            ZloadDialogUtil.show(HotInfoDetailActivity.this, null);
            isFirst = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //这里用连接对象直接获取内容，资讯正文
                    Document connect = Jsoup.connect(getIntent().getStringExtra("url")).get();//连接上动态网页
                    // If the page has no such element, first() returns null and the next line
                    // throws. The catch below turns that into the failure toast.
                    Element first = connect.getElementsByClass("txt").first();//根据网页的HTML代码便签获得元素
                    content = first.html();
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZloadDialogUtil.dismiss();
                            Toast.makeText(HotInfoDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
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
            // Html.fromHtml turns the saved markup into styled text for a plain TextView.
            mContent.setText(Html.fromHtml(content));
        }
    };
}
