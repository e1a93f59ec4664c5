/*
 * Shows a ranking of SortPeople PointBean entries in item_sort rows: serial, team id and player
 * name text, plus two remote icons loaded by Picasso. A tap opens SortActivity with the player's
 * URL and name.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.SortActivity;
import org.velvelin.melody.lotterytrend.model.SortPeople;

public class SortAdapter extends BaseQuickAdapter<SortPeople.DataBean.PointBean, BaseViewHolder> {

    private static final String TAG = "SortAdapter";

    public SortAdapter(@Nullable List<SortPeople.DataBean.PointBean> data) {
        super(R.layout.item_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SortPeople.DataBean.PointBean item) {
        // getSerial and getTeamId go to setText, so they must be strings or resource ids;
        // BaseViewHolder.setText accepts either.
        helper.setText(R.id.sort, item.getSerial());
        helper.setText(R.id.team, item.getTeamId());
        helper.setText(R.id.name, item.getPlayerName());

        // The team icon has no placeholder, so a recycled row can show no image until the load
        // finishes.
        Picasso.with(mContext).load(item.getTeamIcon()).into((ImageView) helper.getView(R.id.small));
        // The player icon shows R.drawable.load_imge while it loads. Picasso replaces any earlier
        // request on the same ImageView, so the previous row's image does not land here.
        Picasso.with(mContext)
                .load(item.getPlayerIcon())
                .placeholder(R.drawable.load_imge)
                .into((ImageView) helper.getView(R.id.big));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = SortActivity.getInstance(mContext, item.getPlayerUrl(), item.getPlayerName());
                mContext.startActivity(intent);
            }
        });
    }
}
