/*
 * Shows one teaching article: the title comes from the launch Intent, and the body, time and
 * author are scraped from the article's url. getData fetches the page with Jsoup on a worker
 * thread and fills sb, time and user. It then sends an empty message so mHandler copies them into
 * the TextViews on the main thread. Start it with the Intent from getInstance, which supplies the
 * url and title extras.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import org.velvelin.melody.lotterytrend.R;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class TeachLotteryDetail extends BaseActivity {
    private static final String TAG = "TeachLotteryDetail";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.user)
    TextView mUser;
    private String  time;
    private String  user;
    public static Intent getInstance(Context context, String url, String title) {
        Intent intent = new Intent(context, TeachLotteryDetail.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_teach_lottery_detail;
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
        mTitle.setText(getIntent().getStringExtra("title"));
        getData();
    }
    /**
     * Filled only by the worker thread and read by mHandler, whose message is sent after all
     * appends finish.
     */
    private StringBuilder sb = new StringBuilder();
    private void getData() {
        final String url = getIntent().getStringExtra("url");
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Document document = Jsoup
                                    .connect(url)
                                    .get();
                            // Each paragraph of the first TRS_Editor block becomes four tabs, its
                            // text and a blank line, so paragraphs appear indented and separated.
                            Elements elements = document.getElementsByClass("TRS_Editor").first().getElementsByTag("p");
                            for (int i = 0;i<elements.size();i++){
                                sb.append("\t\t\t\t"+elements.get(i).text()+"\n\n");
                            }
                            // Time and author are the first and second span in the first
                            // left-class element under the id infor; fewer than two spans makes
                            // get throw.
                            Elements elements2 = document.getElementById("infor").getElementsByClass("left").first().getElementsByTag("span");
                            time = elements2.get(0).text();
                            user = elements2.get(1).text();
                            mHandler.sendEmptyMessage(0);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();

    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mContent.setText(sb.toString());
            mTime.setText(time);
            mUser.setText(user);
        }
    };
}
