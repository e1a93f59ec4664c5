/*
 * Holds the parsed ranking as data.point, a list of entries, each with a serial, a team id, a
 * player name, two icon references and a player page url. Gson fills the private fields directly,
 * so the class has only getters except for setSerial, which lets serial be rewritten after
 * parsing.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.List;

/**
 * Gson shape of the player ranking file (assets/paihang.json). Every field is text, since the
 * adapter shows them with setText.
 */
public class SortPeople {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when the JSON has no point array, because Gson leaves absent fields unset.
         */
        private List<PointBean> point;

        public List<PointBean> getPoint() {
            return point;
        }

        public static class PointBean {
            private String serial;
            private String teamId;
            private String playerName;
            private String teamIcon;
            private String playerIcon;
            private String playerUrl;

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getTeamId() {
                return teamId;
            }

            public String getPlayerName() {
                return playerName;
            }

            public String getTeamIcon() {
                return teamIcon;
            }

            public String getPlayerIcon() {
                return playerIcon;
            }

            public String getPlayerUrl() {
                return playerUrl;
            }
        }
    }
}
