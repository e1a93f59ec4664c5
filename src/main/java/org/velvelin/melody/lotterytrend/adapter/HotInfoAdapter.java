/*
 * Lists YcModel entries in item_yc rows that show a title and a time; tapping a row opens
 * HotInfoDetailActivity.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.HotInfoDetailActivity;
import org.velvelin.melody.lotterytrend.model.YcModel;

public class HotInfoAdapter extends BaseQuickAdapter<YcModel, BaseViewHolder> {
    public HotInfoAdapter(@Nullable List<YcModel> data) {
        super(R.layout.item_yc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final YcModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getTime());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries url, title and time in that order, taken from the item this
                // row was last bound to.
                Intent intent = HotInfoDetailActivity.getInstance(mContext, item.getUrl(), item.getTitle(), item.getTime());
                mContext.startActivity(intent);
            }
        });
    }
}
