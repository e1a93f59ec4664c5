/*
 * Shows one saved article from Intent extras (title, time, HTML body, image) and lets the user
 * toggle whether it is kept as a favourite in the local LitePal SaveModel table. getInstance packs
 * the four strings under fixed keys, and initView reads them back, renders the HTML in the WebView
 * and calls initLike to set the save icon and the choice flag. The save button's listener then
 * flips choice and inserts or deletes SaveModel rows matched by title, so the icon, the flag and
 * the table stay in step.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.event.Save;
import org.velvelin.melody.lotterytrend.model.SaveModel;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public  class MotherDetail2Activity extends BaseActivity{
    private static final String TAG = "MotherDetailActivity";
    @BindView(R.id.save)
    ImageView mSave;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.head)
    RelativeLayout mHead;
    /**
     * True while a SaveModel with this article's title is stored; initLike sets it and each save
     * click inverts it.
     */
    private boolean choice;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;

    /**
     * These extra keys must match the ones read in initView and the save listener; "content"
     * carries the HTML itself, which the save listener stores as the SaveModel url.
     */
    public static Intent getInstance(Context context, String html, String title, String time, String img) {
        Intent intent = new Intent(context, MotherDetail2Activity.class);
        intent.putExtra("content", html);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("img", img);
        return intent;
    }

    @Override
    protected void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a Save event on the default EventBus before finishing, so subscribers can
                // react to favourites changed on this screen.
                EventBus.getDefault().post(new Save());
                finish();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choice true means the article is stored, so the icon is switched back and its
                // rows are deleted; otherwise the saved icon is shown and a row is stored.
                if (choice) {
                    mSave.setImageResource(R.mipmap.liked);
                    choice = !choice;
                    Toast.makeText(MotherDetail2Activity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                    // Deletes every stored row whose title equals the title extra, so all
                    // duplicates with that title go.
                    List<SaveModel> saveModels = LitePal.findAll(SaveModel.class);
                    for (int i = 0; i < saveModels.size(); i++) {
                        SaveModel saveModel = saveModels.get(i);
                        if (saveModel.getTitle().equals(getIntent().getStringExtra("title"))) {
                            DataSupport.delete(SaveModel.class, saveModel.getId());
                        }
                    }

                } else {
                    mSave.setImageResource(R.mipmap.likes);
                    choice = !choice;
                    Toast.makeText(MotherDetail2Activity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    List<SaveModel> list = DataSupport.where("mTitle = ?", (getIntent().getStringExtra("title"))).find(SaveModel.class);
                    // Inserts only when no row with this title exists, so repeated taps never
                    // store the same title twice.
                    if (list.size() == 0) {
                        SaveModel saveModel = new SaveModel();
                        saveModel.setTime(getIntent().getStringExtra("time"));
                        saveModel.setUrl(getIntent().getStringExtra("content"));
                        saveModel.setTitle(getIntent().getStringExtra("title"));
                        saveModel.setImg(getIntent().getStringExtra("img"));
                        saveModel.save();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        mTime.setText(getIntent().getStringExtra("time"));
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        // Runs after bind so mSave exists before initLike sets its icon.
        initLike();
        // Removes every occurrence of one fixed sentence from the displayed HTML; the save
        // listener stores the raw "content" extra, which still contains it.
        String content = getIntent().getStringExtra("content").replaceAll("本文为一点号作者原创，未经授权不得转载", "");
        // With a null base URL the page loads as about:blank, so relative links in the HTML do not
        // resolve against any site.
        mWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void initLike() {
        // Scans all rows rather than querying, and sets choice if any title matches; with an empty
        // table choice stays false and the unsaved icon is shown.
        List<SaveModel> list = LitePal.findAll(SaveModel.class);
        for (int i = 0; i < list.size(); i++) {
            SaveModel saveModel = list.get(i);
            if (saveModel.getTitle().equals(getIntent().getStringExtra("title"))) {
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
        return R.layout.activity_mother_detail2;
    }
}
