/*
 * Shows comments as a list of item_comment rows and lets the user like or unlike each one. The
 * like state and count are stored on the CommentModel.DataBean itself. A tap flips the item's
 * select flag, moves its like count by one and shows a floating GoodView label. It then refreshes
 * the list so convert redraws the icon and number from the item.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wx.goodview.GoodView;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.CommentModel;

public class CommentAdapter extends BaseQuickAdapter<CommentModel.DataBean, BaseViewHolder> {
    private static final String TAG = "CommentAdapter";

    public CommentAdapter(@Nullable List<CommentModel.DataBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentModel.DataBean item) {
        helper.setText(R.id.name, item.getCommenterScreenName());
        helper.setText(R.id.time, item.getPublishDateStr());
        helper.setText(R.id.content, item.getContent());
        // The empty-string prefix turns the int count into text; a bare int would pick the setText
        // overload that reads it as a string resource id.
        helper.setText(R.id.num, "" + item.getLikeCount());

        if (item.isSelect()) {
            helper.setImageResource(R.id.good, R.mipmap.good_checked);
        } else {
            helper.setImageResource(R.id.good, R.mipmap.good);
        }

        helper.getView(R.id.good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodView goodView = new GoodView(mContext);
                // Example: an unselected item with 5 likes becomes selected with 6, and a second
                // tap returns it to unselected with 5; nothing is saved beyond the item in memory.
                if (item.isSelect()) {
                    item.setSelect(false);
                    item.setLikeCount(item.getLikeCount() - 1);
                    goodView.setText("取消点赞");
                    goodView.show(v);
                    CommentAdapter.this.notifyDataSetChanged();
                } else {
                    item.setSelect(true);
                    goodView.setText("点赞");
                    goodView.show(v);
                    item.setLikeCount(item.getLikeCount() + 1);
                    CommentAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }
}
