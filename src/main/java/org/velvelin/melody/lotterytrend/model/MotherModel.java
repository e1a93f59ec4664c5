/*
 * Gson maps each JSON page onto MotherModel and its list of DataBean articles by field name.
 * DataBean also carries fields the app fills after parsing. It implements Serializable and
 * MultiItemEntity, so one object can travel in an Intent and also choose its row layout in a
 * multi-type BaseQuickAdapter.
 */
package org.velvelin.melody.lotterytrend.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson shape of one page of the news API (and of the news files in assets). pageToken names the
 * next page; callers always read it as text.
 */
public class MotherModel {
    private String pageToken;
    /**
     * Null when the page has no data key, and empty for an empty array.
     */
    private List<DataBean> data;

    public String getPageToken() {
        return pageToken;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One article. address, pageToken, itemType and eyeNum are not in the JSON: the app sets them
     * (the feed it came from, its page, the row layout to use, a view count).
     */
    public static class DataBean implements Serializable, MultiItemEntity {
        private String id;
        private String title;
        private String posterScreenName;
        private String publishDateStr;
        /**
         * Gson builds this as an ArrayList, which is Serializable, so the whole DataBean can be
         * serialized.
         */
        private List<String> imageUrls;
        private String html;
        private String content;
        /**
         * A double, so a JSON count of 12 reads as 12.0 and prints as "12.0" if turned straight
         * into text.
         */
        private double commentCount;

        private String address;
        private String pageToken;
        /**
         * 0 until set; getItemType returns it so the adapter can pick a layout.
         */
        private int itemType;
        /**
         * Stored as text; null unless the app sets it.
         */
        private String eyeNum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPosterScreenName() {
            return posterScreenName;
        }

        public String getPublishDateStr() {
            return publishDateStr;
        }

        public void setPublishDateStr(String publishDateStr) {
            this.publishDateStr = publishDateStr;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getContent() {
            return content;
        }

        public double getCommentCount() {
            return commentCount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPageToken() {
            return pageToken;
        }

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getEyeNum() {
            return eyeNum;
        }

        public void setEyeNum(String eyeNum) {
            this.eyeNum = eyeNum;
        }
    }
}
