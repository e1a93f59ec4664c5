/*
 * Renders MotherModel.DataBean items in four row layouts chosen by each item's type. Each type
 * shows its own mix of title, poster name, time and one or three Glide images. Every row, whatever
 * its type, opens MotherDetailActivity with the whole item. A static helper reformats a timestamp
 * string through DateUtils.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.MotherDetailActivity;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.DateUtils;
import org.velvelin.melody.lotterytrend.util.GlideRoundTransform;

public class M2FragmentAdapter extends BaseMultiItemQuickAdapter<MotherModel.DataBean, BaseViewHolder> {
    private static final String TAG = "Mother1Adapter";

    public M2FragmentAdapter(List<MotherModel.DataBean> data) {
        super(data);
        // Types 1 to 4 map to the layouts below; an item whose type has no mapping here cannot be
        // given a matching layout.
        addItemType(1, R.layout.item_m2_child);
        addItemType(2, R.layout.item_mother2);
        addItemType(3, R.layout.item_mother3);
        addItemType(4, R.layout.item_mother4);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MotherModel.DataBean item) {
        // The view type is the one registered for the item's type in the constructor, so each case
        // can rely on the views of its own layout.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.name, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                // Needs at least one image URL; the value 4 passed to GlideRoundTransform sets the
                // corner rounding for this layout, against 10 and 15 in cases 2 and 4.
                Glide.with(mContext).load(item.getImageUrls().get(0))
                        .transform(new GlideRoundTransform(mContext, 4))
                        .crossFade().into((ImageView) helper.getView(R.id.img));
                break;
            case 2:

                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.tag, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                Glide.with(mContext).load(item.getImageUrls().get(0))
                        .transform(new GlideRoundTransform(mContext, 10))
                        .crossFade().into((ImageView) helper.getView(R.id.img));
                break;
            case 3:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.tag, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                // Needs three image URLs, one per image view, loaded without rounding; fewer
                // entries make get(1) or get(2) throw IndexOutOfBoundsException.
                Glide.with(mContext).load(item.getImageUrls().get(0)).crossFade().into((ImageView) helper.getView(R.id.img1));
                Glide.with(mContext).load(item.getImageUrls().get(1)).crossFade().into((ImageView) helper.getView(R.id.img2));
                Glide.with(mContext).load(item.getImageUrls().get(2)).crossFade().into((ImageView) helper.getView(R.id.img3));
                break;
            case 4:
                helper.setText(R.id.title, item.getTitle());
                // A null image list makes get throw NullPointerException; it is caught so this row
                // still shows its title.
                try {
                    Glide.with(mContext).load(item.getImageUrls().get(0))
                            .transform(new GlideRoundTransform(mContext, 15))
                            .crossFade().into((ImageView) helper.getView(R.id.img));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    // A recycled row must not keep the previous item's picture.
                    Glide.clear((ImageView) helper.getView(R.id.img));
                }
                break;
            // Other types bind no content, but the click listener below is still attached.
            default:
                break;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is handed to the detail screen, so any field it needs must
                // already be set on the list item.
                Intent intent = MotherDetailActivity.getInstance(mContext, item);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Parses a timestamp in yyyy-MM-dd'T'HH:mm:ss form and passes the Date to DateUtils.format; on
     * a ParseException it logs the trace and returns null.
     */
    public static String getDateFormat(String datestr) {
        String s = null;
        try {
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // A new SimpleDateFormat is built per call, so no formatter is shared between threads.
            Date d = date.parse(datestr);
            s = DateUtils.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }
}
