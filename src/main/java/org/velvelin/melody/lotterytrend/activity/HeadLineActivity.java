/*
 * Shows an article screen: a title taken from the launching Intent, then time, people and body
 * text that replace a loading indicator. getInstance packs the title and url extras, and initView
 * binds the views through ButterKnife, sets the title and calls getData. getData only posts an
 * empty message to mHandler, so the UI swap runs on the main thread after initView returns. The
 * handler then hides mLoad, reveals mContent and passes the embedded HTML literal test2 to the
 * RichText view. The message must be sent only after ButterKnife.bind has run, because before that
 * every bound view field is still null.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zyao89.view.zloading.ZLoadingView;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.util.html.RichText;

public class HeadLineActivity extends BaseActivity {
    /**
     * ButterKnife fills each annotated field during ButterKnife.bind(this) in initView, matching
     * it by the view id in the layout returned by getLayoutView; any use before that call sees
     * null.
     */
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.people)
    TextView mPeople;
    @BindView(R.id.content)
    RichText mContent;
    /**
     * Loading indicator that stays visible until the handler message is processed, and is then set
     * to GONE.
     */
    @BindView(R.id.load)
    ZLoadingView mLoad;
    /**
     * Escaped HTML markup kept as a string literal. It begins with a log-line prefix before the
     * first paragraph tag, so rendering it as-is would show that prefix as text.
     */
    private String test1 =
            "07-18 08:52:25.692 23923-23923/com.self.cqssc E/HeadLineActivity: handleMessage: \t\t\t\t<p>7\u670817\u65e5\u665a\uff0c\u4e2d\u56fd\u798f\u5229\u5f69\u7968\u53cc\u8272\u7403\u6e38\u620f\u8fdb\u884c\u7b2c2018082\u671f\u5f00\u5956\u3002<strong>\u5f53\u671f\u53cc\u8272\u7403\u7ea2\u7403\u53f7\u7801\u4e3a06\u300112\u300114\u300120\u300122\u300124\uff0c\u84dd\u7403\u53f7\u7801\u4e3a09\u3002</strong></p>\t\t\t\t<p><strong>\u5934\u59568\u6ce8689\u4e07\u591a\u5143 \u82b1\u843d4\u5730</strong></p>\t\t\t\t<p>\u5f53\u671f\u53cc\u8272\u7403\u5934\u59568\u6ce8\uff0c\u5355\u6ce8\u5956\u91d1\u4e3a689\u4e07\u591a\u5143\u3002\u8fd98\u6ce8\u4e00\u7b49\u5956\u82b1\u843d4\u5730\uff0c\u6cb3\u53173\u6ce8\uff0c\u6d59\u6c5f1\u6ce8\uff0c\u6cb3\u53573\u6ce8\uff0c\u56db\u5ddd1\u6ce8\uff0c\u51718\u6ce8\u3002</p>\t\t\t\t<p>\u4e8c\u7b49\u5956\u5f00\u51fa140\u6ce8\uff0c\u5355\u6ce8\u91d1\u989d13\u4e07\u591a\u5143\u3002\u5176\u4e2d\uff0c\u56db\u5ddd\u4e2d\u51fa17\u6ce8\uff0c\u6392\u540d\u7b2c\u4e00\uff1b\u4e91\u5357\u4e2d\u51fa16\u6ce8\uff0c\u6392\u540d\u7b2c\u4e8c\uff1b\u5e7f\u4e1c\uff08\u4e0d\u542b\u6df1\u5733\uff09\u4e2d\u51fa13\u6ce8\uff0c\u6392\u540d\u7b2c\u4e09\uff1b\u6cb3\u5317\u4e2d\u51fa11\u6ce8\uff0c\u6392\u540d\u7b2c\u56db\uff1b\u6cb3\u5357\u4e2d\u51fa9\u6ce8\uff0c\u6392\u540d\u7b2c\u4e94\uff1b\u6b64\u5916\uff0c\u5176\u4ed6\u5730\u533a\u4e8c\u7b49\u5956\u5747\u4f4e\u4e8e9\u6ce8\u3002\u5f53\u671f\u672b\u7b49\u5956\u5f00\u51fa1064\u4e07\u591a\u6ce8\u3002</p>\t\t\t\t<p>\u5f53\u671f\u7ea2\u7403\u53f7\u7801\u5927\u5c0f\u6bd4\u4e3a3:3\uff0c\u4e09\u533a\u6bd4\u4e3a1:4:1\uff1b\u5947\u5076\u6bd4\u4e3a0:6\u3002\u5176\u4e2d\uff0c\u7ea2\u7403\u5f00\u51fa\u4e24\u679a\u91cd\u53f712\u300120\uff1b\u4e24\u7ec4\u540c\u5c3e\u53f712\u300122\uff0c14\u300124\uff1b\u4e00\u7ec4\u5076\u8fde\u53f712\u300114\uff1b\u4e00\u7ec4\u4e09\u5076\u8fde\u53f720\u300122\u300124\uff1b\u84dd\u7403\u5219\u5f00\u51fa09\u3002</p>\t\t\t\t<p><strong>\u5956\u6c608.38\u4ebf\u591a\u5143</strong></p>\t\t\t\t<p>\u5f53\u671f\u5168\u56fd\u9500\u91cf\u4e3a3.19\u4ebf\u591a\u5143\u3002\u5e7f\u4e1c\uff08\u4e0d\u542b\u6df1\u5733\uff09\u5f53\u671f\u53cc\u8272\u7403\u9500\u91cf\u4e3a2968\u4e07\u591a\u5143\uff0c\u9ad8\u5c45\u7b2c\u4e00\uff1b\u6d59\u6c5f\u4ee52490\u4e07\u591a\u5143\u7684\u9500\u91cf\u4f4d\u5217\u7b2c\u4e8c\uff1b\u91cd\u5e86\u4ee51928\u4e07\u591a\u5143\u6392\u540d\u7b2c\u4e09\uff1b\u5c71\u4e1c\u4ee51829\u4e07\u591a\u5143\u6392\u540d\u7b2c\u56db\uff1b\u6c5f\u82cf\u5219\u4ee51714\u4e07\u591a\u5143\u6392\u540d\u7b2c\u4e94\u3002</p>\t\t\t\t<p>\u8ba1\u5956\u540e\uff0c\u53cc\u8272\u7403\u5956\u6c60\u91d1\u989d\u4e3a8.38\u4ebf\u591a\u5143\uff0c\u4e0b\u671f\u5f69\u6c11\u670b\u53cb\u5c06\u6709\u673a\u4f1a2\u5143\u4e2d\u5f971000\u4e07\u5143\u3002</p>\t\t\t\t<p>\u53cc\u8272\u7403\u7b2c2018082\u671f\u5f00\u5956\u53f7\u7801\u516c\u544a</p>\t\t\t\t<p align=\"center\"><img src=\"http://cms-bucket.nosdn.127.net/catchpic/2/22/2288b1d4e926beb91a7d843cc91ca8d6.png?imageView&amp;thumbnail=550x0\" title=\"1\" alt=\"1\" suffix=\"png\" data-bd-imgshare-binded=\"1\" style=\"border-width: initial; border-style: none; border-; vertical-align: top;\" width=\"90%/\"></p>\t\t\t\t<p>\uff08\u4e2d\u5f69\u7f51\uff09</p>\t\t\t\t<p>\n                                                                   <!--@@LinkCard=\"https://m3.rrzcp8.com/nfop/tgnnews/index.htm?from=news&amp;auto=start\" Title=\"\u4e0b\u8f7d\u5373\u5f97108\u5143\u7ea2\u5305\" ImgSrc=\"http://cms-bucket.nosdn.127.net/99e9c82eee904744a35744e4e7da315720170210163936.jpeg\" Digest=\"\u9886\u7ea2\u5305 \u4e2d\u5927\u5956\"@@--></p>\n";
    /**
     * Escaped HTML body with paragraphs, links, images and a blockquote, built by concatenation;
     * this is the string handleMessage passes to mContent.
     */
    private String test2 = "<p>\u5370\u5c3c\u516c\u5f00\u8d5b\u7b2c\u4e8c\u8f6e\u6b63\u5728\u8fdb\u884c\uff0c\u7ecf\u8fc7\u7b2c\u4e00\u8f6e\u7684\u89d2\u9010\uff0c\u56fd\u7fbd\u7537\u5355<a href=\"/channel/w/\u6797\u4e39\">\u6797\u4e39</a>\u548c<a href=\"/channel/w/\u8c0c\u9f99\">\u8c0c\u9f99</a>\u5747\u5df2\u51fa\u5c40\uff0c\u4ec5\u5269\u72ec\u82d7<a href=\"/channel/w/\u77f3\u5b87\u5947\">\u77f3\u5b87\u5947</a>\u3002\u4eca\u65e5\uff0c\u57288\u5f3a\u4e89\u593a\u6218\u4e2d\uff0c\u77f3\u5b87\u5947\u9047\u5230\u4e86\u65e5\u672c\u9009\u624b\u5742\u4e95\u4e00\u5c06\u3002\u4e24\u4eba\u6fc0\u621840\u5206\u949f\uff0c<strong>\u77f3\u5b87\u5947\u4ee52-0\uff0821-14\u300121-17\uff09\u51fb\u8d25\u5bf9\u624b\uff0c\u987a\u5229\u664b\u7ea7\u7537\u53558\u5f3a</strong>\u3002</p>\n" +
            "                                                                  <div>\n" +
            "                                                                   <span id=\"article-img-0\" class=\"a-image\"><img src=\"//i1.go2yd.com/image.php?url=0JSzAxaZva\"></span>\n" +
            "                                                                  </div>\n" +
            "                                                                  <p>\u5742\u4e95\u4e00\u5c06\u4eca\u5e7428\u5c81\uff0c\u5728\u6843\u7530\u8d24\u6597\u88ab\u7981\u8d5b\u7684\u4e00\u5e74\u591a\u65f6\u95f4\u91cc\uff0c\u4ed6\u6210\u4e3a\u65e5\u672c\u7684\u5934\u53f7\u7537\u5355\u3002\u4e0d\u8fc7\uff0c\u5742\u4e95\u5728\u5355\u9879\u8d5b\u4e2d\u7684\u6210\u7ee9\u5e76\u4e0d\u8000\u773c\uff0c\u4ece2017\u5e74\u81f3\u4eca\uff0c<strong>\u6700\u597d\u7684\u6210\u7ee9\u662f\u57282017\u5e74\u7684\u5370\u5c3c\u9876\u7ea7\u8d5b\u4e2d</strong>\uff0c\u4ed6\u4f5c\u4e3a\u8d44\u683c\u8d5b\u9009\u624b\uff0c\u8fde\u7eed\u51fb\u8d25\u9a6c\u6765\u897f\u4e9a\u7684\u5f20\u5d34\u70fd\u3001\u82f1\u683c\u5170\u7684\u6b27\u585e\u592b\u4ee5\u53ca\u5370\u5ea6\u7684\u666e\u5170\u8bfa\u4f0a\uff0c\u95ef\u8fdb\u7537\u5355\u51b3\u8d5b\u3002\u6700\u7ec8\u4e0d\u654c\u5370\u5ea6\u7684\u65af\u91cc\u574e\u7279\uff0c<strong>\u5c48\u5c45\u4e9a\u519b</strong>\u3002</p>\n" +
            "                                                                  <div>\n" +
            "                                                                   <span id=\"article-img-1\" class=\"a-image\"><img src=\"http://cms-bucket.nosdn.127.net/catchpic/2/22/2288b1d4e926beb91a7d843cc91ca8d6.png?imageView&amp;thumbnail=550x0\"></span>\n" +
            "                                                                  </div>\n" +
            "                                                                  <blockquote>\n" +
            "                                                                   <p>\u6309\u7167\u5de1\u56de\u8d5b\u4e0e\u8d85\u7ea7\u8d5b\u5236\u7684\u5bf9\u6bd4\uff0c2017\u8d5b\u5b63\u7684\u5370\u5c3c\u9876\u7ea7\u8d5b\u4e0e\u76ee\u524d\u6b63\u5728\u8fdb\u884c\u7684super1000\u5370\u5c3c\u516c\u5f00\u8d5b\u7ea7\u522b\u63a5\u8fd1\uff0c\u5742\u4e95\u4e00\u5c06\u4e5f\u5c31\u662f\u5370\u5c3c\u516c\u5f00\u8d5b\u7684\u536b\u5195\u4e9a\u519b\u3002</p>\n" +
            "                                                                  </blockquote>\n" +
            "                                                                  <p>\u57282018\u8d5b\u5b63\uff0c\u5742\u4e95\u4e00\u5c06\u7684\u6210\u7ee9\u4e5f\u4e0d\u7a81\u51fa\uff1a\u9a6c\u6765\u897f\u4e9a\u5927\u5e08\u8d5b\u7b2c\u4e00\u8f6e\u5c31\u51fa\u5c40\uff1b\u4e9a\u9526\u8d5b\u540c\u6837\u662f\u7b2c\u4e00\u8f6e\u4fbf\u88ab\u6dd8\u6c70\uff1b\u4e0a\u5468\u7ed3\u675f\u7684\u9a6c\u6765\u897f\u4e9a\u5927\u5e08\u8d5b\u4e2d\uff0c\u5742\u4e95\u4e00\u5c06\u9996\u8f6e\u9047\u5230<a href=\"/channel/w/\u674e\u5b97\u4f1f\">\u674e\u5b97\u4f1f</a>\uff0c\u53c8\u4e00\u6b21\u906d\u9047\u4e00\u8f6e\u6e38\u3002\u4e0d\u8fc7\u5728\u5e74\u521d\u7684<strong>\u5370\u5c3c\u5927\u5e08\u8d5b\u4e2d\u6253\u8fdb\u51b3\u8d5b\uff0c\u83b7\u5f97\u4e9a\u519b</strong>\uff1b\u770b\u6765\u5370\u5c3c\u5e94\u8be5\u7b97\u662f\u5742\u4e95\u7684\u798f\u5730\u3002</p>\n" +
            "                                                                  <div>\n" +
            "                                                                   <span id=\"article-img-2\" class=\"a-image\"><img src=\"//i1.go2yd.com/image.php?url=0JSzAxxZkm\"></span>\n" +
            "                                                                  </div>\n" +
            "                                                                  <p>\u5c3d\u7ba1\u5982\u6b64\uff0c\u4eca\u5929\u7684\u6bd4\u8d5b\u5374\u8ba9\u5742\u4e95\u4e00\u5c06\u5931\u53bb\u798f\u5730\u7684\u5e87\u4f51\u3002\u77f3\u5b87\u5947\u8017\u65f640\u5206\u949f\uff0c\u76f4\u4e0b\u4e24\u5c40\u62ff\u4e0b\u5742\u4e95\u4e00\u5c06\uff0c\u987a\u5229\u633a\u8fdb\u7537\u53558\u5f3a\u3002</p>\n" +
            "                                                                  <p>\u9996\u5c40\uff0c\u77f3\u5b87\u59474-1\u9886\u5148\uff0c\u4e4b\u540e\u4fbf\u4e00\u76f4\u4fdd\u6301\u4f18\u52bf\u3002\u57285-3\u65f6\u8fde\u5f974\u5206\uff0c\u5c06\u4f18\u52bf\u6269\u5927\u3002\u800c\u5bf9\u624b\u4e5f\u53d1\u8d77\u8fdb\u653b\uff0c\u5728\u5c40\u6b47\u524d\u5c06\u6bd4\u5206\u8ffd\u81f38-11\uff1b\u4e0b\u534a\u5c40\u77f3\u5b87\u5947\u4f9d\u65e7\u4fdd\u6301\u538b\u5236\uff0c\u5206\u5dee\u9010\u6b65\u88ab\u62c9\u5f00\uff0c\u6700\u7ec8\u77f3\u5b87\u5947\u4ee521-14\u5148\u4e0b\u4e00\u5c40\u3002</p>\n" +
            "                                                                  <p>\u6b21\u5c40\uff0c\u53cc\u65b9\u4e92\u76f8\u7ea0\u7f20\u81f35\u5e73\u4e4b\u540e\uff0c\u5742\u4e95\u4e00\u5c06\u4fbf\u9010\u6b65\u62c9\u5f00\u5206\u5dee\uff0c\u53d6\u5f97\u4f18\u52bf\u4ee511-9\u8fdb\u5165\u95f4\u6b47\uff1b\u4e0b\u534a\u5c40\u77f3\u5b87\u5947\u5feb\u901f\u8ffd\u81f312\u5e73\uff0c\u5e76\u8fde\u7eed\u5f97\u5206\u5b9e\u65bd\u53cd\u8d85\uff0c\u4e4b\u540e\u5742\u4e95\u4e00\u5c06\u7684\u8ffd\u5206\u5df2\u7ecf\u65e0\u529b\u56de\u5929\uff0c\u77f3\u5b87\u5947\u4ee521-17\u518d\u4e0b\u4e00\u5c40\uff0c\u7ed3\u675f\u6bd4\u8d5b\u3002</p>\n" +
            "                                                                  <div>\n" +
            "                                                                   <span id=\"article-img-3\" class=\"a-image\"><img src=\"http://i1.go2yd.com/image.php?url=0JSzAxgUeJ\"></span>\n" +
            "                                                                  </div>\n" +
            "                                                                  <p>\u77f3\u5b87\u59472-0\u5742\u4e95\u4e00\u5c06\uff0c\u664b\u7ea7\u7537\u53558\u5f3a\uff0c<strong>\u5728\u660e\u5929\u76844\u5206\u4e4b\u4e00\u51b3\u8d5b\u4e2d\uff0c\u4ed6\u5c06\u4e0e\u5370\u5ea6\u7684\u666e\u5170\u8bfa\u4f0a\u5c55\u5f00\u5bf9\u5792</strong>\u3002<strong>\u666e\u5170\u8bfa\u4f0a\u5728\u9996\u8f6e2-1\u51fb\u8d25<a href=\"/channel/w/\u6797\u4e39\">\u6797\u4e39</a>\uff0c\u5b9e\u529b\u5e76\u4e0d\u5f31</strong>\u3002\u800c<a href=\"/channel/w/\u77f3\u5b87\u5947\">\u77f3\u5b87\u5947</a>\u5728\u9a6c\u6765\u897f\u4e9a\u8d5b\u540e\u900f\u9732\u81ea\u5df1\u7684\u811a\u5e95\u53d7\u4f24\uff0c\u589e\u52a0\u4e86\u6bd4\u8d5b\u7684\u96be\u5ea6\uff0c\u4f46\u613f\u811a\u4f24\u4e0d\u4f1a\u5f71\u54cd\u4ed6\u7684\u53d1\u6325\uff0c\u80fd\u987a\u5229\u664b\u7ea7\u534a\u51b3\u8d5b\u3002</p>";
    /**
     * Image address strings kept as literals alongside the markup.
     */
    private String test3 = "http://cms-bucket.nosdn.127.net/catchpic/2/22/2288b1d4e926beb91a7d843cc91ca8d6.png?imageView&amp;thumbnail=550x0";
    private String test4 = "http://i1.go2yd.com/image.php?url=0JSzAxFiji";
    private String str;
    /**
     * time and people feed the mTime and mPeople labels when the handler message is handled,
     * holding whatever value they have at that moment.
     */
    private String time;
    private String people;
    private StringBuilder sb2 = new StringBuilder();
    private static final String TAG = "HeadLineActivity";

    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * constructs the activity. Android constructs activities on the main thread, so handleMessage
     * runs there and may safely touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked, so every message performs the same swap: hide the loader,
            // show the content, then fill the labels and body.
            mLoad.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mTime.setText(time);
            mPeople.setText(people);
            // The markup goes to the RichText view only after it is made visible, in the same
            // message pass as the label updates.
            mContent.setRichText(test2);
        }
    };

    /**
     * Builds the Intent that opens this screen. The "title" key must match the one initView reads;
     * "url" is stored under its own key beside it.
     */
    public static Intent getInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, HeadLineActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Back arrow simply finishes this activity, returning to whatever screen started it.
     */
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
    protected int getLayoutView() {
        return R.layout.activity_head_line;
    }

    /**
     * Binding must come first, since every following line dereferences a bound view.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        // getData only enqueues a message, so the title and movement method below are set before
        // the handler shows the content.
        getData();
        // LinkMovementMethod makes link spans in the title respond to taps and lets the text
        // scroll.
        mTitle.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Sends an empty message with what = 0. It runs after the current main-thread work (initView)
     * finishes, not inline.
     */
    private void getData() {
        mHandler.sendEmptyMessage(0);
    }
}
