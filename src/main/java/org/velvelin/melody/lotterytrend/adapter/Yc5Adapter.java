/*
 * Shows MotherModel.DataBean news items in single-layout item_yc5 rows with the first image, title
 * and poster name. A tap opens MotherDetailActivity with the whole item.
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
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.model.MotherModel;

public class Yc5Adapter extends BaseQuickAdapter<MotherModel.DataBean, BaseViewHolder> {


    public Yc5Adapter(@Nullable List<MotherModel.DataBean> data) {
        super(R.layout.item_yc5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MotherModel.DataBean item) {
        // Reads image URL 0 with no guard, so each item needs a non-empty image list; this differs
        // from the type 4 case in Mother1Adapter, which catches a NullPointerException.
        Glide.with(mContext).load(item.getImageUrls().get(0)).
                crossFade()
                .into((ImageView) helper.getView(R.id.img));

        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tag, item.getPosterScreenName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Mother1Adapter, no default page token or address is filled in before the
                // item is handed on, so null fields reach MotherDetailActivity as they are.
                Intent intent = MotherDetailActivity.getInstance(mContext, item);
                mContext.startActivity(intent);
            }
        });
    }
}
