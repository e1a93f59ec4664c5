/*
 * Fills one item_home2 row per HomeModel with an image fetched by Glide and two title lines, and a
 * tap opens HeadLineActivity with the item's title and url.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.HeadLineActivity;
import org.velvelin.melody.lotterytrend.model.HomeModel;

public class HomeAdapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {
    public HomeAdapter(@Nullable List<HomeModel> data) {
        super(R.layout.item_home2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeModel item) {
        // Each into call on the same ImageView cancels the request started for it earlier, so a
        // recycled row does not end up with the previous item's image; the load runs in the
        // background.
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title1, item.getTitle());
        helper.setText(R.id.title2, item.getTitle2());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = HeadLineActivity.getInstance(mContext, item.getTitle(), item.getUrl());
                mContext.startActivity(intent);
            }
        });
    }
}
