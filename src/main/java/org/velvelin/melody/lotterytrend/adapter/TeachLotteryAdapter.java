/*
 * Lists TeachModel articles in item_teach_lottery rows with title, content and time text, and
 * opens TeachLotteryDetail with the article's URL and title on tap.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.TeachLotteryDetail;
import org.velvelin.melody.lotterytrend.model.TeachModel;

public class TeachLotteryAdapter extends BaseQuickAdapter<TeachModel, BaseViewHolder> {

    public TeachLotteryAdapter(@Nullable List<TeachModel> data) {
        super(R.layout.item_teach_lottery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeachModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getTime());
        // Only the URL and title reach the detail screen. The content and time appear in the row
        // only and are not forwarded.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = TeachLotteryDetail.getInstance(mContext, item.getUrl(), item.getTitle());
                mContext.startActivity(intent);
            }
        });
    }
}
