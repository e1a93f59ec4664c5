/*
 * Shows Open2Model entries in item_open2 rows with a local image resource, a title and money text,
 * and opens Home4DetailActivity for the tapped entry.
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
import org.velvelin.melody.lotterytrend.model.Open2Model;

public class Open2Adapter extends BaseQuickAdapter<Open2Model, BaseViewHolder> {

    public Open2Adapter(@Nullable List<Open2Model> data) {
        super(R.layout.item_open2, data);
    }

    /**
     * getImg must return a drawable resource id, because it goes to setImageResource. The click
     * hands the title, that same id and the URL to Home4DetailActivity unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, final Open2Model item) {
        helper.setImageResource(R.id.img, item.getImg());
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.money, item.getMoney());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = Home4DetailActivity.getInstance(mContext, item.getTitle(), item.getImg(), item.getUrl());
                mContext.startActivity(intent);
            }
        });
    }
}
