/*
 * Screen that wraps CommentFragment: the id given to getInstance travels as an Intent extra and is
 * handed on to the fragment unchanged.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.fragment.CommentFragment;

/**
 * Comments of one article: CommentFragment for the "id" extra under a back button.
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;

    /**
     * Callers build the Intent here, so the "id" key matches the one initView reads.
     */
    public static Intent getInstance(Context context, String id) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // replace, not add, removes any fragment already in R.id.content, so only one comment list
        // sits in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, CommentFragment.getInstance(getIntent().getStringExtra("id")))
                .commit();
    }

    @Override
    protected void initOnClick() {
        // Back only finishes; nothing is passed back to the caller.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
