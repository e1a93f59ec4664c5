/*
 * Builds a fixed list of entries, each an image resource, a display name and a JSON file name,
 * zipped by index from three arrays and returned in reverse order.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;
import java.util.Collections;

import org.velvelin.melody.lotterytrend.R;

public class HFHeadModel {
    private int mImg; //图片
    private String mName;   //名字
    private String mUrl;    //源

    private final static int[] sImgs = new int[]{R.mipmap.stone1, R.mipmap.stone2, R.mipmap.stone3
            , R.mipmap.stone4, R.mipmap.stone5, R.mipmap.stone6, R.mipmap.stone8, R.mipmap.stone9};

    private final static String[] sNames = new  String[]{"英雄联盟", "王者荣耀", "DOTA2", "穿越火线", "魔兽争霸", "守望先锋", "炉石传说", "刺激战场"};
    /**
     * Matched to sNames and sImgs by position, so reordering one array without the others
     * mismatches the entries.
     */
    private final static String[] sUrls = new String[]{"kaier.json","nikesi.json","gongniu.json","xiaoniu.json","huren.json","yongshi.json","qishi.json","xionglu.json"};

    /**
     * Builds the list in array order and then reverses it, so the first element is the last entry:
     * stone9, "刺激战场", "xionglu.json". Each call returns 8 new models.
     */
    public static ArrayList<HFHeadModel> getList(){
        ArrayList<HFHeadModel> list = new ArrayList<>();
        for (int i =0;i<sImgs.length;i++){
            HFHeadModel hfHeadModel = new HFHeadModel(sImgs[i],sNames[i],sUrls[i]);
            list.add(hfHeadModel);
        }
        Collections.reverse(list);
        return list;
    }

    public HFHeadModel(int img, String name, String url) {
        mImg = img;
        mName = name;
        mUrl = url;
    }

    public void setImg(int img) {
        mImg = img;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getImg() {
        return mImg;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }
}
