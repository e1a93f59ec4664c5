/*
 * Shows HomeModel entries in item_home2 rows with a Glide-loaded image and two title lines. A tap
 * opens YcDetailActivity with the item's URL and first title.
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
import org.velvelin.melody.lotterytrend.activity.YcDetailActivity;
import org.velvelin.melody.lotterytrend.model.HomeModel;

public class Yc2Adapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {
    private static final String TAG = "Yc2Adapter";

    public Yc2Adapter(@Nullable List<HomeModel> data) {
        super(R.layout.item_home2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeModel item) {
        // Unlike the other Glide rows in these adapters, this load has no crossFade or transform,
        // so the image appears as loaded, with no rounding.
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title1, item.getTitle());
        helper.setText(R.id.title2, item.getTitle2());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only getTitle is passed to the detail screen; getTitle2 appears in the row
                // alone.
                Intent intent = YcDetailActivity.getInstance(mContext, item.getUrl(), item.getTitle());
                mContext.startActivity(intent);
            }
        });
    }
}
