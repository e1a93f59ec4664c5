/*
 * Lists draw results from OpenModel in item_home rows. The model turns its encoded number string
 * into a list that a CirCleView draws, next to an icon resource, the time and the expect text. A
 * tap opens DetailOpenActivity for that entry.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sdview.CirCleView;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.DetailOpenActivity;
import org.velvelin.melody.lotterytrend.model.OpenModel;

public class OpenAdapter extends BaseQuickAdapter<OpenModel, BaseViewHolder> {

    public OpenAdapter(ArrayList<OpenModel> list) {
        super(R.layout.item_home, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenModel item) {
        CirCleView cirCleView = helper.getView(R.id.circle);
        // getList is called on the item with the item's own encode string, so the adapter does no
        // parsing of the numbers itself.
        cirCleView.setList(item.getList(item.getEncode()));

        helper.setImageResource(R.id.icon_left, item.getImgs());

        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.expect, item.getExpect());

        // The listener goes on the R.id.root child rather than on itemView, so only taps inside
        // that view open the detail screen. The tap passes the item's address, icon id and name.
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = DetailOpenActivity.getInstance(mContext, item.getAddress(), item.getImgs(), item.getName());
                mContext.startActivity(intent);
            }
        });
    }
}
