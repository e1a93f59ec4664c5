/*
 * Binds one item_home3 row per Home3Model with a drawable image and a name, and a tap opens
 * DetailOpenActivity for that entry.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.DetailOpenActivity;
import org.velvelin.melody.lotterytrend.model.Home3Model;

public class Home3Adapter extends BaseQuickAdapter<Home3Model, BaseViewHolder> {
    public Home3Adapter(@Nullable List<Home3Model> data) {
        super(R.layout.item_home3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Home3Model item) {
        // The image view is set directly with getImg, which must therefore be a drawable resource
        // id.
        ImageView imageView = helper.getView(R.id.img);
        imageView.setImageResource(item.getImg());
        helper.setText(R.id.text, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resource id is forwarded together with the url and name, so the detail
                // screen receives the same picture reference as the row.
                Intent intent = DetailOpenActivity.getInstance(mContext, item.getUrl(), item.getImg(), item.getName());
                mContext.startActivity(intent);
            }
        });
    }
}
