/*
 * Minimal screen: one extra comes in, one TextView is filled, and back finishes.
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
 * A team's page. Its caller passes only the team name, which becomes the title; the body is fixed
 * text from the layout.
 */
public class ScoreActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Stores the team name under the "name" key, the only key initView reads; a missing extra
     * gives an empty title.
     */
    public static Intent getInstance(Context context, String teamName) {
        Intent intent = new Intent(context, ScoreActivity.class);
        intent.putExtra("name", teamName);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_score;
    }

    @Override
    protected void initView() {
        // Binding must come first, since mTitle and mBack are null until ButterKnife fills them.
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("name"));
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
