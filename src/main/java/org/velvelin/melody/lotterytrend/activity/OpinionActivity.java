/*
 * Screen with a text field and a submit button. Submit checks the text locally and either asks for
 * text, or thanks the user and closes.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;

/**
 * Feedback form. Nothing is sent anywhere: a non-empty text is acknowledged and the page closes.
 */
public class OpinionActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.submit)
    Button mSubmit;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initOnClick() {
        // Back leaves without checking or keeping the text.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both outcomes show a short toast; only the non-empty case ends the activity.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim makes whitespace-only input count as empty, so "   " gets the prompt and
                // the screen stays open.
                if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                    Toast.makeText(OpinionActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OpinionActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                    mContent.setText("");
                    finish();
                }
            }
        });
    }
}
