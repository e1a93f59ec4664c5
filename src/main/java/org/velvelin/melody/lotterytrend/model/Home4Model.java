/*
 * Describes a fixed catalogue of ten products, each with an image, a title, a price-and-commission
 * text and a product page URL. getData zips the four public static arrays by index into new
 * models. Only the four-argument constructor sets the URL, because no setter exists for it.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;
import java.util.List;

import org.velvelin.melody.lotterytrend.R;

public class Home4Model {
    private int mImg;
    private String mTitle;
    private String mMoney;
    private String mUrl;
    public static int[] sImgs = new int[]{R.mipmap.h4_1,R.mipmap.h4_2,R.mipmap.h4_3,R.mipmap.h4_4,
            R.mipmap.h4_5,R.mipmap.h4_6,R.mipmap.h4_7,R.mipmap.h4_8,R.mipmap.h4_9,R.mipmap.h4_10};
    public static String[] sNames = new String[]{"天然紫水晶纯银首饰","钨金磁石男士手链","绒沙金貔貅手链",
            "四叶草银手链","天然红石榴石手链","纯银项链女生","天然水晶心形项链手链","正品GUCCI古奇饰品",
            "可爱小猫咪锁骨链","钻石吊坠"};
    /**
     * Shown as text only; the prices and commissions inside these strings are never parsed as
     * numbers.
     */
    public static String[] mMoneys = new String[]{"售价366.00元，佣金50元","售价175元，佣金30元","售价78元，佣金15元",
            "售价199元，佣金32元","售价98元，佣金18元","售价169元，佣金29元","售价366元，佣金50元","售价1969元，佣金300元",
    "售价89元，佣金17元","售价358元，佣金52元"};
    public static String[] sUrl = new String[]{
            "https://detail.tmall.com/item.htm?spm=a230r.1.14.38.17cf72b17rAgPd&id=565365309336&ns=1&abbucket=1",
                    "https://detail.tmall.com/item.htm?spm=a230r.1.14.78.17cf72b17rAgPd&id=559857887526&ns=1&abbucket=1","https://detail.tmall.com/item.htm?spm=a230r.1.14.101.17cf72b17rAgPd&id=573413954524&ns=1&abbucket=1",
                    "https://detail.tmall.com/item.htm?spm=a230r.1.14.163.17cf72b17rAgPd&id=553911434776&ns=1&abbucket=1","https://detail.tmall.com/item.htm?spm=a230r.1.14.203.17cf72b17rAgPd&id=520339577257&ns=1&abbucket=1",
                    "https://detail.tmall.com/item.htm?spm=a230r.1.14.55.17cf72b17rAgPd&id=40859306426&ns=1&abbucket=1","https://detail.tmall.com/item.htm?spm=a230r.1.14.220.17cf72b17rAgPd&id=565251776278&ns=1&abbucket=1",
                    "https://item.taobao.com/item.htm?spm=a230r.1.14.331.17cf72b17rAgPd&id=567576425985&ns=1&abbucket=1#detail","https://detail.tmall.com/item.htm?spm=a230r.1.14.24.17cf72b17rAgPd&id=541139205858&ns=1&abbucket=1",
                    "https://item.taobao.com/item.htm?spm=a230r.1.14.115.17cf72b17rAgPd&id=44886050291&ns=1&abbucket=1#detail"};
    /**
     * The loop runs over sImgs.length (10), so sNames, mMoneys and sUrl must each have at least 10
     * entries. Each call returns a new list.
     */
    public static List<Home4Model> getData(){
        List<Home4Model> list = new ArrayList<> ();
        for (int i=0;i<sImgs.length;i++){
            Home4Model model = new Home4Model(sImgs[i],sNames[i],mMoneys[i],sUrl[i]);
            list.add(model);
        }
        return list;
    }
    public String getUrl(){
        return mUrl;
    }
    /**
     * Leaves every field null or 0. mUrl stays null afterwards because only the four-argument
     * constructor assigns it.
     */
    public Home4Model(){

    }
    public Home4Model(int img,String title,String money,String url){
        mImg = img;
        mTitle = title;
        mMoney = money;
        mUrl = url;
    }
    public void setImg(int img){
        mImg = img;
    }
    public void setTitle(String title){
        mTitle = title;
    }
    public void setMoney(String money){
        mMoney = money;
    }
    public int getImg(){
        return mImg;
    }
    public String getTitle(){
        return mTitle;
    }
    public String getMoney(){
        return mMoney;
    }
}
