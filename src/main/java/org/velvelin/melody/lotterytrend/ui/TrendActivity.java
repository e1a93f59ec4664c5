package org.velvelin.melody.lotterytrend.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.sdview.CirCleView;
import com.example.sdview.SpaceText;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.BaseActivity;
import org.velvelin.melody.lotterytrend.model.OpenModel;

/**
 * Draw trend of the lottery at index "type" of OpenModel: its name, icon, issue and time, and
 * the drawn balls under a row of position numbers.
 */
public class TrendActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.expect)
    TextView mExpect;
    @BindView(R.id.header)
    SpaceText mHeader;
    @BindView(R.id.circle)
    CirCleView mCircle;

    public static Intent getInstance(Context context, int type, String title) {
        Intent intent = new Intent(context, TrendActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_trend;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title") + "走势");
        OpenModel model = OpenModel.getList().get(getIntent().getIntExtra("type", 0));
        mIcon.setImageResource(model.getImgs());
        mName.setText(model.getName());
        mExpect.setText("第" + model.getExpect() + "期    " + model.getTime());
        ArrayList<Integer> balls = model.getList(model.getEncode());
        ArrayList<String> positions = new ArrayList<>();
        for (int i = 1; i <= balls.size(); i++) {
            positions.add(String.valueOf(i));
        }
        mHeader.setList(positions);
        mCircle.setList(balls);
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
