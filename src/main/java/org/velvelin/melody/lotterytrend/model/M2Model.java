/*
 * Describes a selectable sport topic with a display name, a selected flag and a news request URL.
 * getList pairs the three static arrays by index over sNams.length, so they must keep the same
 * order, and sBooleen and sUrl must be at least as long as sNams or it throws
 * ArrayIndexOutOfBoundsException.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;

public class M2Model {
    public static  String[] sNams = {"篮球", "兵乓球", "排球", "网球"};
    /**
     * Only the first topic starts selected. getList copies these flags into new objects, so later
     * setSelect calls never write back to this array.
     */
    public static  boolean[] sBooleen = {true, false, false, false};
    /**
     * Each URL still holds a %s placeholder in its pageToken parameter when stored here.
     */
    public static  String[] sUrl = {
            "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=篮球&apikey=YOUR_API_KEY",
            "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=兵乓球赛事&apikey=YOUR_API_KEY",
            "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=排球&apikey=YOUR_API_KEY",
            "http://203.0.113.1:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=网球&apikey=YOUR_API_KEY"
    };

    /**
     * 获取数据
     */
    public static ArrayList<M2Model> getList(){
        ArrayList<M2Model> mList = new ArrayList<>();
        for (int i = 0;i < sNams.length;i++){
            mList.add(new M2Model(sNams[i], sBooleen[i], sUrl[i]));
        }
        return mList;
    }

    private String mName;//项目名
    private boolean isSelect;//该项目是否被选中
    private String mUrl;//相关资讯地址
    public M2Model(String name, boolean isSelect, String url) {
        mName = name;
        this.isSelect = isSelect;
        mUrl = url;
    }

    /**
     * This constructor leaves mUrl null, so getUrl returns null until setUrl is called.
     */
    public M2Model(String name, boolean isSelect) {
        mName = name;
        this.isSelect = isSelect;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setName(String name){
        mName = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName(){
        return mName;
    }
    public boolean isSelect() {
        return isSelect;
    }

}
