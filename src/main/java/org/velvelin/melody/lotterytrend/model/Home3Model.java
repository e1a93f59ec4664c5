/*
 * Describes twelve fixed entries, each an icon, a display name and a JSON feed address. getList
 * zips the three public static arrays by index. Instances built with the two-argument constructor
 * have no name.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;

public class Home3Model {

    private int mImg;
    private String mUrl;

    /**
     * The last four entries reuse the same icon, so those entries differ only by name and address.
     */
    public static int[] imgs = new int[]{R.mipmap.dating_beijingpk10, R.mipmap.dating_chongqingshishicai, R.mipmap.dating_xingyunfeiting,
            R.mipmap.dating_xingyunnongchang, R.mipmap.dating_kuaile8,
            R.mipmap.dating_guangdong11xuan5, R.mipmap.dating_guangdongkuai10,
    R.mipmap.dating_jiangsukuai3, R.mipmap.datring_11xuan5,R.mipmap.datring_11xuan5,R.mipmap.datring_11xuan5,R.mipmap.datring_11xuan5};
    public static String[] names = new String[]{"北京PK10", "重庆时时彩","幸运飞艇","幸运农场","广东快乐8",
    "广东11选5","广东快乐10分","江苏快3","安徽11选5","北京11选5","广西11选5","贵州11选5"};
    public static String[] address = new String[]{"http://f.apiplus.net/bjpk10-20.json","http://f.apiplus.net/cqssc-20.json",
            "http://f.apiplus.net/mlaft-20.json","http://f.apiplus.net/cqklsf-20.json","http://f.apiplus.net/sxlklsf-20.json",
            "http://f.apiplus.net/gd11x5-20.json","http://f.apiplus.net/gdklsf-20.json","http://f.apiplus.net/jsk3-20.json",
            "http://f.apiplus.net/ah11x5-20.json","http://f.apiplus.net/bj11x5-20.json","http://f.apiplus.net/gx11x5-20.json",
            "http://f.apiplus.net/gz11x5-20.json"};

    private String mName;

    /**
     * Leaves mName null, so getName returns null unless setName is called.
     */
    public  Home3Model(int img,String url){
        mImg = img;
        mUrl = url;
    }
    public Home3Model( int img, String name, String url) {
        mImg = img;
        mName = name;
        mUrl = url;
    }

    /**
     * The loop stops at the shorter of imgs and address (both 12), but names is not checked, so it
     * must hold at least that many entries. The result is 12 models in array order.
     */
    public static ArrayList<Home3Model> getList(){
        ArrayList<Home3Model> mlist = new ArrayList<>();
        for (int i=0;i<imgs.length&&i<address.length;i++){
            Home3Model model = new Home3Model(imgs[i],names[i],address[i]);
            mlist.add(model);
        }
        return mlist;
    }

   public void setName(String name){
       mName = name;
   }
   public String getName(){
       return mName;
   }
    public void setImg(int img){
        mImg = img;
    }
    public void setUrl(String url){
        mUrl = url;
    }
    public int getImg(){
        return mImg;
    }
    public String getUrl(){
        return mUrl;
    }
}
