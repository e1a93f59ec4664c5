/*
 * Binds OpenDetailModel.DataBean rows into the same item_home layout as OpenAdapter, filling
 * expect, open time, icon and number circles, and adds no click handling.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sdview.CirCleView;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.OpenDetailModel;

public class OpenDetailAdapter extends BaseQuickAdapter<OpenDetailModel.DataBean, BaseViewHolder> {


    public OpenDetailAdapter(@Nullable List<OpenDetailModel.DataBean> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenDetailModel.DataBean item) {
        helper.setText(R.id.expect, item.getExpect());
        helper.setText(R.id.time, item.getOpentime());
        helper.setImageResource(R.id.icon_left, item.getImg());

        CirCleView cirCleView = helper.getView(R.id.circle);
        // As in OpenAdapter, the item converts its own opencode string through getList into the
        // list that CirCleView shows.
        cirCleView.setList(item.getList(item.getOpencode()));
    }
}
