/*
 * Shows RuleModel entries as name and introduction rows in item_rule, and opens RuleDetailActivity
 * with the same two strings on tap.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.RuleDetailActivity;
import org.velvelin.melody.lotterytrend.model.RuleModel;

public class RuleAdapter extends BaseQuickAdapter<RuleModel, BaseViewHolder> {

    public RuleAdapter(@Nullable List<RuleModel> data) {
        super(R.layout.item_rule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RuleModel item) {
        helper.setText(R.id.r2, item.getName());
        helper.setText(R.id.r3, item.getIntroduce());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = RuleDetailActivity.getInstance(mContext, item.getName(), item.getIntroduce());
                mContext.startActivity(intent);
            }
        });
    }
}
