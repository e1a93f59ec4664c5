/*
 * Renders MotherModel.DataBean items in four row layouts chosen by each item's type. Types 1 and 2
 * use item_m5 layouts and types 3 and 4 use the shared mother layouts. Any row opens
 * MotherDetailActivity with the whole item. A static helper turns a timestamp string into
 * DateUtils output.
 */
package org.velvelin.melody.lotterytrend.adapter;

import android.content.Intent;
import android.util.Log;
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

public class M5Adapter extends BaseMultiItemQuickAdapter<MotherModel.DataBean, BaseViewHolder> {
    private static final String TAG = "Mother1Adapter";

    public M5Adapter(List<MotherModel.DataBean> data) {
        super(data);
        // Only types 1 to 4 are registered, each with its own layout; the switch in convert uses
        // the same four numbers.
        addItemType(1, R.layout.item_m5_1);
        addItemType(2, R.layout.item_m5_2);
        addItemType(3, R.layout.item_mother3);
        addItemType(4, R.layout.item_mother4);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MotherModel.DataBean item) {
        // Logs once per bind, so it fires for every row that scrolls into view.
        Log.e(TAG, "convert: ");
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.tag, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                // Needs at least one image URL; 10 is the rounding value given to
                // GlideRoundTransform here and in case 2.
                Glide.with(mContext).load(item.getImageUrls().get(0))
                        .transform(new GlideRoundTransform(mContext, 10))
                        .crossFade().into((ImageView) helper.getView(R.id.img));
                break;

            case 2:
                helper.setText(R.id.title, item.getTitle());
                // Type 2 shows the eyeNum text in place of the poster name and time used by the
                // other layouts.
                helper.setText(R.id.eyeNum, item.getEyeNum());
                Glide.with(mContext).load(item.getImageUrls().get(0))
                        .transform(new GlideRoundTransform(mContext, 10))
                        .crossFade().into((ImageView) helper.getView(R.id.img));
                break;

            case 3:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.tag, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                // Needs three image URLs for the three views, loaded without rounding; fewer
                // entries make get(1) or get(2) throw IndexOutOfBoundsException.
                Glide.with(mContext).load(item.getImageUrls().get(0)).crossFade().into((ImageView) helper.getView(R.id.img1));
                Glide.with(mContext).load(item.getImageUrls().get(1)).crossFade().into((ImageView) helper.getView(R.id.img2));
                Glide.with(mContext).load(item.getImageUrls().get(2)).crossFade().into((ImageView) helper.getView(R.id.img3));
                break;
            case 4:
                helper.setText(R.id.title, item.getTitle());
                // Catches the NullPointerException that get throws on a null image list, so the
                // title stays bound.
                try {
                    Glide.with(mContext).load(item.getImageUrls().get(0))
                            .transform(new GlideRoundTransform(mContext, 15))
                            .crossFade().into((ImageView) helper.getView(R.id.img));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // Unmatched types bind no content, but still get the click listener below.
            default:
                break;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the full item rather than selected fields.
                Intent intent = MotherDetailActivity.getInstance(mContext, item);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Parses a yyyy-MM-dd'T'HH:mm:ss string and formats the Date with DateUtils; a ParseException
     * is logged and null is returned.
     */
    public static String getDateFormat(String datestr) {
        String s = null;
        try {
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The formatter is created per call, so concurrent calls share no SimpleDateFormat
            // state.
            Date d = date.parse(datestr);
            s = DateUtils.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }
}
