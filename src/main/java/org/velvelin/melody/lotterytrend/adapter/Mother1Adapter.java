/*
 * Binds news-style MotherModel.DataBean items into a multi-type RecyclerView list, choosing one of
 * four row layouts from each item's view type. convert fills title, poster name and publish-date
 * text, and loads either one or three images through Glide. It then attaches a click listener that
 * fills a missing page token and address on the item before opening MotherDetailActivity with it.
 * getDateFormat is a separate static helper that reformats a timestamp string through
 * DateUtils.format and does not touch the adapter's state.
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

public class Mother1Adapter extends BaseMultiItemQuickAdapter<MotherModel.DataBean, BaseViewHolder> {

    private static final String TAG = "Mother1Adapter";

    /**
     * Each addItemType call maps a view type value returned by an item to its row layout. The
     * switch cases 1 to 4 in convert must stay in step with these registrations.
     */
    public Mother1Adapter(List<MotherModel.DataBean> data) {
        super(data);
        addItemType(1, R.layout.item_mother1);
        addItemType(2, R.layout.item_mother2);
        addItemType(3, R.layout.item_mother3);
        addItemType(4, R.layout.item_mother4);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MotherModel.DataBean item) {
        // Types 1 and 2 bind the same fields the same way and differ only in layout. Type 3 reads
        // image URLs 0 to 2, so it needs at least three URLs; the other image types need at least
        // one. A type with no case here gets only the click listener.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.tag, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                //设置圆角图片
                Glide.with(mContext).load(item.getImageUrls().get(0))
                        .transform(new GlideRoundTransform(mContext, 10))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.img));
                break;
            case 2:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.tag, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                //设置圆角图片
                Glide.with(mContext).load(item.getImageUrls().get(0))
                        .transform(new GlideRoundTransform(mContext, 10))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.img));
                break;
            case 3:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.tag, item.getPosterScreenName());
                helper.setText(R.id.time, item.getPublishDateStr());
                Glide.with(mContext).load(item.getImageUrls().get(0)).crossFade().into((ImageView) helper.getView(R.id.img1));
                Glide.with(mContext).load(item.getImageUrls().get(1)).crossFade().into((ImageView) helper.getView(R.id.img2));
                Glide.with(mContext).load(item.getImageUrls().get(2)).crossFade().into((ImageView) helper.getView(R.id.img3));
                break;
            // Type 4 shows only the title and an image rounded with 15 instead of 10. If fetching
            // the URL throws a NullPointerException, the catch below clears the ImageView instead
            // of leaving the row half bound.
            case 4:
                helper.setText(R.id.title, item.getTitle());
                try {
                    Glide.with(mContext).load(item.getImageUrls().get(0))
                            .transform(new GlideRoundTransform(mContext, 15))
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.img));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    // A recycled row must not keep the previous item's picture.
                    Glide.clear((ImageView) helper.getView(R.id.img));
                }
                break;
        }
        // The listener captures this bind's final item, and each convert call replaces it, so a
        // recycled row never opens the previous item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fill in defaults for items without a page token or feed address
                if (item.getPageToken() == null) {
                    item.setPageToken("10");
                }
                if (item.getAddress() == null) {
                    item.setAddress("http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&" +
                            "kw=篮球资讯&apikey=YOUR_API_KEY");
                }
                // The defaults above are written into the item itself. They stay set for later
                // clicks and reach the detail screen inside the intent built here.
                Intent intent = MotherDetailActivity.getInstance(mContext, item);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Parses datestr with the pattern yyyy-MM-dd'T'HH:mm:ss and passes the Date to
     * DateUtils.format. On a ParseException it prints the stack trace and returns null. A new
     * SimpleDateFormat is built on each call, so callers share no formatter state.
     */
    public static String getDateFormat(String datestr) {
        String date1 = null;
        try {
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date d = date.parse(datestr);
            date1 = DateUtils.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }
}
