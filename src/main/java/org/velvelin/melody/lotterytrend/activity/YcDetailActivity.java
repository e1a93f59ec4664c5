/*
 * Article detail screen: the title comes from the intent, and a loading dialog covers the page
 * while a worker thread fetches the "url" page with Jsoup. The thread pulls a time, a source name
 * and the body paragraphs into fields, then signals mHandler, which dismisses the dialog and fills
 * the views on the main thread. On any exception, the dialog is dismissed and a failure toast
 * appears instead.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.view.ZloadDialogUtil;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class YcDetailActivity extends BaseActivity {
    private static final String TAG = "YcDetailActivity";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.t)
    TextView mT;
    @BindView(R.id.p)
    TextView mP;
    @BindView(R.id.content)
    TextView mContent;
    /**
     * Appended to by the worker thread and never reset, so it holds the text from this activity's
     * single fetch.
     */
    private StringBuilder mBuilder = new StringBuilder();
    private String mTime;
    private String mPeople;

    public static Intent getInstance(Context context, String url, String title){
        Intent intent = new Intent(context, YcDetailActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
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
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        getData();
    }
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ZloadDialogUtil.dismiss();
            mT.setText(mTime);
            mP.setText(mPeople);
            mContent.setText(mBuilder.toString());
        }
    };
    private void getData() {
        ZloadDialogUtil.show(YcDetailActivity.this,null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = getIntent().getStringExtra("url");
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements source = document.getElementsByClass("source");
                    // Within the first "source" element, the second span gives the time and the
                    // first link gives the name. A missing element throws and ends up in the catch
                    // below.
                    mTime = source.first().getElementsByTag("span").get(1).text();
                    mPeople = source.first().getElementsByTag("a").first().text();
                    Elements elements = document.getElementsByClass("articleCon").first().getElementsByTag("p");
                    for (int i = 0; i < elements.size(); i++) {
                        // Stops two before the end, dropping the last two paragraphs. Example:
                        // with 5 paragraphs, indices 0–2 are kept. With 1 paragraph, size-2 is -1,
                        // which never matches, so that paragraph is kept.
                        if (i == elements.size()-2){
                            break;
                        }
                        mBuilder.append("\t\t\t\t"+elements.get(i).text()+"\n"+"\n");
                    }
                    // The fields written above are read in handleMessage only after this message
                    // arrives on the main thread.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog and the Toast must be touched on the main thread, so the failure
                    // path is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZloadDialogUtil.dismiss();
                            Toast.makeText(YcDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_yc_detail;
    }
}
