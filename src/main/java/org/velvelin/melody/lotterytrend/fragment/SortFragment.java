/*
 * Lists player ranking entries parsed from a bundled JSON body, topped by the same
 * ShareUtil-driven banner as SaishiFragment. initView binds the views, calls getData to fill
 * mList, wraps mList in SortAdapter and then sets up the banner. getData must run before the
 * adapter is built, because the adapter receives mList already filled and no change notification
 * is sent afterwards. The banner hides when "open" is 0 and opens the stored "url" on tap.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.SortAdapter;
import org.velvelin.melody.lotterytrend.model.SortPeople;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

public class SortFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.img)
    ImageView mImg;
    /**
     * Holds the entries in display order. It is created once per fragment instance and never
     * cleared, so each getData call appends to what is already there.
     */
    private ArrayList<SortPeople.DataBean.PointBean> mList = new ArrayList<>();
    SortAdapter mAdapter;

    @Override
    protected void iniOnClick() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        mTitle.setText("球员数据");
        getData();
        mAdapter = new SortAdapter(mList);
        mAdapter.openLoadAnimation(4);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);

        mText.setText(ShareUtil.getString("content"));
        Glide.with(getActivity())
                .load(ShareUtil.getString("img"))
                .crossFade()
                .into(mImg);

        if (ShareUtil.getInt("open") == 0) {
            mText.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);

        }

        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(ShareUtil.getString("url"));
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(ShareUtil.getString("url"));
                intent.setData(content_url);
                startActivity(intent);
            }
        });


    }

    /**
     * Parses the body of paihang.json with Gson into SortPeople, gives each point's serial a "No."
     * prefix and collects the points. For example, serials "1", "2", "3" in file order end up as
     * "No.3", "No.2", "No.1" in mList after the reverse, so the last JSON entry shows first.
     */
    private void getData() {
        Gson gson = new Gson();
        SortPeople sortPeople = gson.fromJson(getBody("paihang.json"), SortPeople.class);
        for (int i = 0; i < sortPeople.getData().getPoint().size(); i++) {
            SortPeople.DataBean.PointBean bean = sortPeople.getData().getPoint().get(i);
            // The prefix is written into the parsed bean itself. Each call parses afresh, so the
            // prefix is never applied twice to the same object.
            bean.setSerial("No." + bean.getSerial());
            mList.add(bean);
        }
        Collections.reverse(mList);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_sort;
    }
}
