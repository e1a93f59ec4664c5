/*
 * Screen listing every SaveModel row stored by LitePal. load is the single refresh path: it
 * rereads the table into mList, tells the adapter and toggles the empty text. onResume and the
 * Save event both call it. EventBus registration spans initView to onDestroy.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.SaveAdapter;
import org.velvelin.melody.lotterytrend.event.Save;
import org.velvelin.melody.lotterytrend.model.SaveModel;

/**
 * The saved favourites. The list is read again in onResume and on the Save event that the
 * article screens post when they close.
 */
public class SaveActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty)
    TextView mEmpty;

    /**
     * Shared with mAdapter, which reads this same list; it changes only inside load.
     */
    private ArrayList<SaveModel> mList = new ArrayList<>();
    private SaveAdapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_save;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mAdapter = new SaveAdapter(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Registered here rather than in onResume, so Save events also arrive while this screen is
        // covered by an article screen.
        EventBus.getDefault().register(this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so this is also the first load; initView does not read the
        // table.
        load();
    }

    /**
     * MAIN thread mode keeps load on the UI thread, where the views and the adapter may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSave(Save save) {
        load();
    }

    private void load() {
        mList.clear();
        mList.addAll(LitePal.findAll(SaveModel.class));
        mAdapter.notifyDataSetChanged();
        mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
