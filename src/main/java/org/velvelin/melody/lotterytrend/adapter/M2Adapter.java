/*
 * Shows one item_m2 row per M2Model and reports taps through EventBus instead of handling them
 * here. The adapter only reads each item's select flag while binding, so the highlight moves only
 * after the models are changed and the list is refreshed.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.event.M2Event;
import org.velvelin.melody.lotterytrend.model.M2Model;
import org.greenrobot.eventbus.EventBus;

public class M2Adapter extends BaseQuickAdapter<M2Model, BaseViewHolder> {
    private static final String TAG = "M2Adapter";

    public M2Adapter(@Nullable List<M2Model> data) {
        super(R.layout.item_m2, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, M2Model item) {
        helper.setText(R.id.name, item.getName());
        if (item.isSelect()) {
            // setSelected drives the selected state of the name view, which the layout's selector
            // resources can style.
            helper.getView(R.id.name).setSelected(true);
        } else {
            helper.getView(R.id.name).setSelected(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so it stays correct after
                // inserts or removals; it can be RecyclerView.NO_POSITION if the row is being
                // removed.
                EventBus.getDefault().post(new M2Event(helper.getAdapterPosition()));
            }
        });
    }
}
