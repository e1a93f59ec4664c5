/*
 * Shows a title bar and hosts one MatherFragment2 built from the url in the launching intent.
 * getInstance packs the title and url extras. initView binds the views, sets the title and puts
 * the fragment in the content container. initOnClick makes the back button close the screen, and
 * it relies on initView having bound mBack first.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.fragment.MatherFragment2;

public class Home5HeadActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    FrameLayout mContent;

    /**
     * Builds the intent this screen reads back, so the keys "title" and "url" must match the ones
     * read in initView.
     */
    public static Intent getInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, Home5HeadActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_home5_head;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A missing title extra yields null, which string concatenation turns into the text "null"
        // ahead of the suffix.
        mTitle.setText(getIntent().getStringExtra("title") + "技巧");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add keeps a single fragment in the content container.
        fragmentTransaction.replace(R.id.content, MatherFragment2.getInstance(getIntent().getStringExtra("url"), MatherFragment2.LEFT)).commit();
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
}
