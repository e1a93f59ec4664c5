/*
 * Binds one item_home4 row per Home4Model with an image, a title and a money text, and a tap opens
 * Home4DetailActivity.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.Home4DetailActivity;
import org.velvelin.melody.lotterytrend.model.Home4Model;

public class Home4Adapter extends BaseQuickAdapter<Home4Model, BaseViewHolder> {
    public Home4Adapter(@Nullable List<Home4Model> data) {
        super(R.layout.item_home4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Home4Model item) {
        helper.setImageResource(R.id.img, item.getImg());
        helper.setText(R.id.title, item.getTitle());
        // The money value is shown exactly as the model returns it; this adapter does no number
        // formatting.
        helper.setText(R.id.money, item.getMoney());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title, image resource id and url go to Home4DetailActivity.getInstance in that
                // order; the money value is not passed.
                Intent intent = Home4DetailActivity.getInstance(mContext, item.getTitle(), item.getImg(), item.getUrl());
                mContext.startActivity(intent);
            }
        });
    }
}
