/*
 * Shows a titled screen that embeds WebFragment for a given url, with a promotional text and image
 * below it. The promo text, image and target link come from values StartActivity stored in
 * ShareUtil. getInstance builds the launching Intent with the url and title extras that initView
 * reads back. When the stored "open" flag is 0 both promo views are hidden; otherwise tapping
 * either one opens the stored link in an external viewer through ACTION_VIEW.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.fragment.WebFragment;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

public class SortActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.img)
    ImageView mImg;


    /**
     * Launch with this Intent; initView reads the "url" and "title" extras and passes the url
     * straight to WebFragment.
     */
    public static Intent getInstance(Context context, String url, String title) {
        Intent intent = new Intent(context, SortActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_sort;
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
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Using replace rather than add keeps a single WebFragment in the content frame, even if
        // initView runs again.
        transaction.replace(R.id.content, WebFragment.getInstance(getIntent().getStringExtra("url"))).commit();
        mText.setText(ShareUtil.getString("content"));
        Glide.with(this).load(ShareUtil.getString("img")).crossFade().into(mImg);
        // The promo views are filled first and only hidden afterwards, so a 0 flag still starts
        // the Glide load.
        if(ShareUtil.getInt("open")==0){
            mText.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
        }
        mText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both views build the same VIEW intent from the stored "url" at tap time,
                        // so the value current at that moment is used.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(ShareUtil.getString("url")));
                        startActivity(intent);
                    }
                }
        );
        mImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(ShareUtil.getString("url")));
                        startActivity(intent);
                    }
                }
        );
    }
}
