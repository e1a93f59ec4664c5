/*
 * Screen that loads one lottery's draw history over the network and shows it in a list.
 * getInstance packs the url, icon id and name into extras. initView shows the name and icon, wires
 * the adapter to mList and starts getData. The request answers on an OkHttp worker thread, so
 * results and errors are posted back to the UI thread before any view is touched.
 */
package org.velvelin.melody.lotterytrend.activity;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.OpenDetailAdapter;
import org.velvelin.melody.lotterytrend.model.OpenDetailModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

/**
 * Recent draws of one lottery: the JSON at the "url" extra, listed with OpenDetailAdapter under
 * the lottery's name and icon.
 */
public class DetailOpenActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Owned by this activity and shared with mAdapter, which reads this same list. It changes only
     * on the UI thread, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<OpenDetailModel.DataBean> mList = new ArrayList<>();
    private OpenDetailAdapter mAdapter;

    public static Intent getInstance(Context context, String url, int img, String name) {
        Intent intent = new Intent(context, DetailOpenActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("img", img);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_detail_open;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("name"));
        mIcon.setImageResource(getIntent().getIntExtra("img", 0));
        mAdapter = new OpenDetailAdapter(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // getData runs last because its callback uses mAdapter, which must already exist.
        getData();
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

    private void getData() {
        // Read here on the UI thread and captured as final, so the worker-thread callback can pass
        // it to OpenDetailModel.read.
        final int img = getIntent().getIntExtra("img", 0);
        OkHttpUtil.getInstance().getAsync(getIntent().getStringExtra("url"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // read returns null for an error status or unusable JSON; both cases end in the
                // same failure toast as a network error.
                final List<OpenDetailModel.DataBean> draws = OpenDetailModel.read(response, img);
                if (draws == null) {
                    showFailure();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first replaces the contents rather than appending, so loading
                        // again does not duplicate draws.
                        mList.clear();
                        mList.addAll(draws);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Callable from any thread: the toast is always shown through runOnUiThread.
     */
    private void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DetailOpenActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
