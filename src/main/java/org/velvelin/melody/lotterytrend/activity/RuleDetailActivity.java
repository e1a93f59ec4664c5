/*
 * Read-only screen for one game's rules; everything it shows comes from the two extras set by
 * getInstance.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;

/**
 * One game's rules: the "name" extra as title and the "introduce" extra as text.
 */
public class RuleDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;

    /**
     * The keys written here must match those read in initView; a caller that skips this factory
     * and omits an extra gets null.
     */
    public static Intent getInstance(Context context, String name, String introduce) {
        Intent intent = new Intent(context, RuleDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("introduce", introduce);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_rule_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A null extra leaves the TextView empty rather than failing, since TextView treats null
        // text as empty.
        mTitle.setText(getIntent().getStringExtra("name"));
        mContent.setText(getIntent().getStringExtra("introduce"));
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
