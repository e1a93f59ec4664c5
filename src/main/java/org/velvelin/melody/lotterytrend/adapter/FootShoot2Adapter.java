/*
 * Fills one item_foot_1 row per list entry with six text values copied straight from the model:
 * serial, name, goals conceded, win match count, old team id and goals, with no listeners or
 * state.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.FootShoot2Model;

public class FootShoot2Adapter extends BaseQuickAdapter<FootShoot2Model.DataBean.ListBean, BaseViewHolder> {
    public FootShoot2Adapter(@Nullable List<FootShoot2Model.DataBean.ListBean> data) {
        super(R.layout.item_foot_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FootShoot2Model.DataBean.ListBean item) {
        helper.setText(R.id.sort, item.getSerial());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.into_foot, item.getGoalsConceded());
        helper.setText(R.id.out_num, item.getWinMatchCount());
        helper.setText(R.id.out_time, item.getOldTeamId());
        helper.setText(R.id.into_door, item.getGoals());
    }
}
