/*
 * Binds SportModel items to the item_sport row layout through BaseQuickAdapter, which calls
 * convert once for each row it shows.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.SportModel;

/**
 * Display-only list of SportModel event cards in item_sport rows, with no click handling.
 */
public class SportAdapter extends BaseQuickAdapter<SportModel, BaseViewHolder> {


    public SportAdapter(@Nullable List<SportModel> data) {
        super(R.layout.item_sport, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportModel item) {
        // getImg() is a drawable resource id, so setImageResource is used.
        helper.setImageResource(R.id.img, item.getImg());
        // Each field goes to the view with the matching id in item_sport; renaming an id in the
        // layout means changing it here too.
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.people, item.getPeople());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.address, item.getAddress());
    }
}
