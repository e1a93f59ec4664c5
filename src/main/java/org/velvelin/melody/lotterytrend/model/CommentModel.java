/*
 * Filled by Gson, which sets the private fields by name, so each field name must match its JSON
 * key; a missing key leaves null, 0 or false.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.List;

/**
 * Gson shape of the comment API's answer for one article.
 */
public class CommentModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment. select is not in the JSON: it marks a comment the user has liked.
     */
    public static class DataBean {
        private String commenterScreenName;
        private String publishDateStr;
        private String content;
        /**
         * setLikeCount and setSelect let the app change a comment's count and liked mark locally
         * after parsing.
         */
        private int likeCount;
        /**
         * Starts false for every parsed comment, since no JSON key fills it.
         */
        private boolean select;

        public String getCommenterScreenName() {
            return commenterScreenName;
        }

        public String getPublishDateStr() {
            return publishDateStr;
        }

        public String getContent() {
            return content;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
