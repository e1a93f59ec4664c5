/*
 * Parsed by Gson into a three-level tree: data, then list, then one ListBean per team. Each field
 * name must match its JSON key, or that field stays null.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.List;

/**
 * Gson shape of the team ranking answer, once its JSONP wrapper is stripped. Every field is text,
 * since the adapter shows them with setText.
 */
public class FootShoot2Model {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no list key; an empty JSON array gives an empty list instead.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Numbers such as serial and goals are kept as text, so comparing or sorting them as
             * strings puts "10" before "9".
             */
            private String serial;
            private String name;
            private String goalsConceded;
            private String winMatchCount;
            private String oldTeamId;
            private String goals;

            public String getSerial() {
                return serial;
            }

            public String getName() {
                return name;
            }

            public String getGoalsConceded() {
                return goalsConceded;
            }

            public String getWinMatchCount() {
                return winMatchCount;
            }

            public String getOldTeamId() {
                return oldTeamId;
            }

            public String getGoals() {
                return goals;
            }
        }
    }
}
