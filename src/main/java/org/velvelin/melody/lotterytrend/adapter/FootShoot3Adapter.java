/*
 * Binds one item_foot_shoot3 row per FootShoot3Model with its time, two names, number and two
 * icons, and opens ScoreActivity when the row is tapped.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.ScoreActivity;
import org.velvelin.melody.lotterytrend.model.FootShoot3Model;

public class FootShoot3Adapter extends BaseQuickAdapter<FootShoot3Model, BaseViewHolder> {
    public FootShoot3Adapter(@Nullable List<FootShoot3Model> data) {
        super(R.layout.item_foot_shoot3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FootShoot3Model item) {
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.left_name, item.getLeftName());
        helper.setText(R.id.right_name, item.getRightName());
        helper.setText(R.id.num, item.getNum());
        // The icon getters are used as drawable resource ids, so they must name drawables packaged
        // with the app rather than remote images.
        helper.setImageResource(R.id.left_icon, item.getLeftIcon());
        helper.setImageResource(R.id.right_icon, item.getRightIcon());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the left name goes into the intent built by ScoreActivity.getInstance; the
                // right name and other fields are not passed on.
                Intent intent = ScoreActivity.getInstance(mContext, item.getLeftName());
                mContext.startActivity(intent);
            }
        });
    }
}
