/*
 * initView binds the views, fills the title, icon and name from the OpenModel picked by the int
 * extra, attaches the adapter to mList and then calls getData. getData fetches on an OkHttp
 * thread, parses with OpenDetailModel.read and builds the header labels there. It then posts a
 * Runnable that refills mList and notifies the adapter on the UI thread. A network failure, a null
 * result or an empty result each end in a short toast instead.
 */
package org.velvelin.melody.lotterytrend.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.sdview.SpaceText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.BaseActivity;
import org.velvelin.melody.lotterytrend.adapter.OpenDetailAdapter;
import org.velvelin.melody.lotterytrend.model.OpenDetailModel;
import org.velvelin.melody.lotterytrend.model.OpenModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

/**
 * Draw trend of the lottery at index "type" of OpenModel: its name and icon, and its recent draws
 * from the draw API at OpenModel.address[type], newest first, under a row of position numbers.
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
    @BindView(R.id.header)
    SpaceText mHeader;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place. Assigning a
     * new list would leave the adapter showing the old one.
     */
    private ArrayList<OpenDetailModel.DataBean> mList = new ArrayList<>();
    private OpenDetailAdapter mAdapter;

    /**
     * type must be an index within OpenModel.getList(), or the get in initView throws.
     */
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
        // A missing type extra falls back to 0, the first entry of the list.
        OpenModel model = OpenModel.getList().get(getIntent().getIntExtra("type", 0));
        mIcon.setImageResource(model.getImgs());
        mName.setText(model.getName());
        mAdapter = new OpenDetailAdapter(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Called last, after the adapter is attached, so the later notifyDataSetChanged reaches a
        // RecyclerView that already has its adapter.
        getData(model);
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

    /** Reads the draw API's answer as DetailOpenActivity does; the header counts the newest draw's balls. */
    private void getData(final OpenModel lottery) {
        OkHttpUtil.getInstance().getAsync(lottery.getAddress(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the OkHttp worker thread, so parsing and the label loop stay off the UI
                // thread. Only the view updates are posted.
                final List<OpenDetailModel.DataBean> draws = OpenDetailModel.read(response, lottery.getImgs());
                if (draws == null || draws.isEmpty()) {
                    showFailure();
                    return;
                }
                final ArrayList<String> positions = new ArrayList<>();
                // One label per element that getList returns for the newest draw's open code. For
                // a list of 7, positions becomes "1" through "7".
                for (int i = 1; i <= draws.get(0).getList(draws.get(0).getOpencode()).size(); i++) {
                    positions.add(String.valueOf(i));
                }
                // Views and the adapter's list are touched only on the UI thread. draws and
                // positions are final so that the Runnable can capture them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHeader.setList(positions);
                        mList.clear();
                        mList.addAll(draws);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Posts to the UI thread because both failure paths run on OkHttp's worker thread. The list
     * and header keep whatever they showed before.
     */
    private void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TrendActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
