/*
 * Shows a list of entries from M2Model.getList() beside a container, R.id.fragment, that holds one
 * M2ChildFragment per entry. initView registers for EventBus events, builds the children, fills
 * the list and shows child 0. Event runs on the main thread, marks the chosen entry, stores
 * position and posts to mHandler, which swaps in that position's child and redraws the list.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.M2Adapter;
import org.velvelin.melody.lotterytrend.event.M2Event;
import org.velvelin.melody.lotterytrend.model.M2Model;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class M2 extends BaseFragment {

    private M2Adapter mAdapter;
    private static final String TAG = "M2";
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ArrayList<M2Model> mNames = new ArrayList<>();
    private int position = 0;
    /**
     * There is one cached child per slot, so only positions 0 to 3 have one, and switching back to
     * a position reuses the same instance.
     */
    private Fragment[] mFragment = new Fragment[4];
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // initView fills all four slots, so this builds a child only when a slot is still
            // empty.
            if (mFragment[position] == null) {
                mFragment[position] = M2ChildFragment.getInstance(mNames.get(position).getUrl());
            }
            transaction.replace(R.id.fragment, mFragment[position]);
            transaction.commit();
            // The list is redrawn after the swap so the selected flags set in Event show.
            mAdapter.notifyDataSetChanged();

        }
    };

    @Override
    protected void iniOnClick() {

    }


    @Override
    protected void initView() {

        EventBus.getDefault().register(this);
        ButterKnife.bind(this, mView);


        mNames=(M2Model.getList());
        // mNames needs at least four entries, since get(i) runs for i from 0 to 3.
        for (int i = 0; i < mFragment.length; i++) {
                mFragment[i] = M2ChildFragment.getInstance(mNames.get(i).getUrl());
        }


        mAdapter = new M2Adapter(mNames);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecycler.setAdapter(mAdapter);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mFragment[0] == null) {
            mFragment[0] = M2ChildFragment.getInstance(mNames.get(0).getUrl());
        }
        transaction.replace(R.id.fragment, mFragment[0]);
        transaction.commit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(M2Event model) {
        // Only the entry at the event's position is marked and all others are cleared, so one
        // entry at most shows as selected.
        for (int i = 0; i < M2Model.getList().size(); i++) {
            if (i == model.getPosition()) {
                mNames.get(i).setSelect(true);
            } else
                mNames.get(i).setSelect(false);
        }
        position = model.getPosition();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_m2;
    }
}
