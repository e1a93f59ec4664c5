/*
 * Holds five fixed game titles with a short description for each, and builds title/content pairs
 * from them by index.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;

public class ChessModel {

    public static String[] sTitles = new String[]{"围棋","桥牌","中国象棋","国际象棋","斗地主"};
    public static String[] sContent = new String[]{"一种策略性两人棋类游戏,中国古时称\"yi奕\",西方名称\"Go\"",
            "两人对两人的四人牌戏，种类繁多，都是从旧时傀儡惠斯特等牌戏逐渐发展形成的",
            "二人对抗性游戏的一种，由于用具简单，趣味性强，成为流行极为广泛的棋艺活动",
            "又称西洋棋，是一种二人对弈的棋类游戏",
            "是一种在中国流行的纸牌游戏"};
    private String mTitle;
    private String mContent;

    /**
     * Pairs sTitles[i] with sContent[i], giving 5 new models on each call. sContent must be at
     * least as long as sTitles, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<ChessModel> getList(){
        ArrayList<ChessModel> list = new ArrayList<>();
        for (int i=0;i<sTitles.length;i++){
           ChessModel model = new ChessModel(sTitles[i],sContent[i]);
            list.add(model);
        }
        return list;
    }

    public ChessModel(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
