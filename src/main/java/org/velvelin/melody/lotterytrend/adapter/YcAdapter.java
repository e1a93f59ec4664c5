/*
 * Lists YcModel entries as title and time rows in item_yc, and opens YcActivity with the item's
 * URL, title and time on tap.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.YcActivity;
import org.velvelin.melody.lotterytrend.model.YcModel;

public class YcAdapter extends BaseQuickAdapter<YcModel, BaseViewHolder> {

    public YcAdapter(@Nullable List<YcModel> data) {
        super(R.layout.item_yc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final YcModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getTime());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time passed here is the same getTime value shown in the row's time view.
                Intent intent = YcActivity.getInstance(mContext, item.getUrl(), item.getTitle(), item.getTime());
                mContext.startActivity(intent);
            }
        });

    }
}
