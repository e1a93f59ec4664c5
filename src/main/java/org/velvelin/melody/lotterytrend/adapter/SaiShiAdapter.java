/*
 * Fills item_saishi rows from SaishiModel with three text fields and a local image resource. The
 * rows have no click handling.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.SaishiModel;

public class SaiShiAdapter extends BaseQuickAdapter<SaishiModel, BaseViewHolder> {


    public SaiShiAdapter(@Nullable List<SaishiModel> data) {
        super(R.layout.item_saishi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaishiModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.title2, item.getTitle2());
        helper.setText(R.id.title3, item.getTitle3());
        // getImg must return a drawable resource id, because setImageResource takes an id, not a
        // URL.
        helper.setImageResource(R.id.img, item.getImg());
    }
}
