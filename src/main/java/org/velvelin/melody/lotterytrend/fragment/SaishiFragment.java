/*
 * Shows a schedule list and a promotional text-and-image banner in one fragment. initView binds
 * the views against mView and fills the RecyclerView from SaishiModel.getList() through
 * SaiShiAdapter. It then reads the banner's text, image address and link from ShareUtil. The
 * banner is hidden when the stored "open" flag is 0, and tapping either banner view opens the
 * stored "url" with an ACTION_VIEW intent.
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

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.SaiShiAdapter;
import org.velvelin.melody.lotterytrend.model.SaishiModel;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

public class SaishiFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.img)
    ImageView mImg;
    Unbinder unbinder;
    private SaiShiAdapter mAdapter;

    @Override
    protected void iniOnClick() {

    }

    @Override
    protected void initView() {
        // Binding must come first, because every field used below is null until ButterKnife.bind
        // assigns it from mView.
        ButterKnife.bind(this, mView);
        mTitle.setText("赛事赛程");
        mAdapter = new SaiShiAdapter(SaishiModel.getList());
        mAdapter.openLoadAnimation(4);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);

        mText.setText(ShareUtil.getString("content"));
        Glide.with(getActivity())
                .load(ShareUtil.getString("img"))
                .crossFade()
                .into(mImg);

        // Only an exact 0 hides the banner, and any other stored value leaves both views visible.
        // The listeners below are attached in both cases.
        if (ShareUtil.getInt("open") == 0) {
            mText.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
        }

        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The link is read on each tap rather than once in initView, so a "url" value
                // changed later is picked up by the next click.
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

    @Override
    protected int getLayoutView() {
        // Reuses the fragment_sort layout, so that layout must contain the recycler, title, text
        // and img ids bound above.
        return R.layout.fragment_sort;
    }

}
