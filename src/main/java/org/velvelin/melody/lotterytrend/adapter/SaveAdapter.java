/*
 * Lists SaveModel entries in item_m5_1 rows with title, time text and a rounded image loaded by
 * Glide. A tap opens MotherDetail2Activity with the item's URL, title, time and image. The image
 * value serves both as a Glide load source and as data passed on to the detail screen.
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
import org.velvelin.melody.lotterytrend.activity.MotherDetail2Activity;
import org.velvelin.melody.lotterytrend.model.SaveModel;
import org.velvelin.melody.lotterytrend.util.GlideRoundTransform;

public class SaveAdapter extends BaseQuickAdapter<SaveModel, BaseViewHolder> {


    public SaveAdapter(@Nullable List<SaveModel> data) {
        super(R.layout.item_m5_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SaveModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tag, item.getTime());
        // Uses a GlideRoundTransform argument of 4, smaller than the 10 or 15 used in
        // Mother1Adapter rows. crossFade fades the image in once it loads.
        Glide.with(mContext).load(item.getImg()).
                transform(new GlideRoundTransform(mContext, 4)).
                crossFade().
                into((ImageView) helper.getView(R.id.img));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument order matters here: URL, title, time and then image, matching
                // MotherDetail2Activity.getInstance.
                Intent intent = MotherDetail2Activity.getInstance(mContext, item.getUrl(), item.getTitle(), item.getTime(), item.getImg());
                mContext.startActivity(intent);
            }
        });
    }
}
