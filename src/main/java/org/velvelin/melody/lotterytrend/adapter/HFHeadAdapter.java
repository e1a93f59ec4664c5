/*
 * Shows one item_head_home5 row per HFHeadModel with its name and a drawable image, and opens
 * Home5HeadActivity for that entry on tap.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.Home5HeadActivity;
import org.velvelin.melody.lotterytrend.model.HFHeadModel;

public class HFHeadAdapter extends BaseQuickAdapter<HFHeadModel, BaseViewHolder> {
    private static final String TAG = "HFHeadAdapter";

    public HFHeadAdapter(@Nullable List<HFHeadModel> data) {
        super(R.layout.item_head_home5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HFHeadModel item) {
        helper.setText(R.id.text, item.getName());
        // getImg is used as a drawable resource id, so the picture comes from app resources, not
        // from the network.
        helper.setImageResource(R.id.img, item.getImg());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and url come from the final item captured at bind time, so a recycled row
                // opens the entry it was last bound to.
                Intent intent = Home5HeadActivity.getInstance(mContext, item.getName(), item.getUrl());
                mContext.startActivity(intent);
            }
        });
    }
}
