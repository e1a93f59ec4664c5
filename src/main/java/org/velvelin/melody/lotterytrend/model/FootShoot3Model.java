/*
 * Describes fixed match rows: a kick-off time, an icon and name for each side, and a score text.
 * getList zips six parallel static arrays by index into eight models. The setters let a caller
 * build or change a row by hand.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;

public class FootShoot3Model {

    private String mTime;
    private int mLeftIcon;
    private int mRightIcon;
    private String mLeftName;
    private String mRightName;
    private String mNum;
    /**
     * Odd-numbered icons go on the left and even-numbered icons on the right, so row i shows
     * lst(2i+1) against lst(2i+2); for example, row 0 pairs lst1 with lst2.
     */
    private final static int[] sImgLeft = new int[]{R.mipmap.lst1, R.mipmap.lst3, R.mipmap.lst5, R.mipmap.lst7,
            R.mipmap.lst9, R.mipmap.lst11, R.mipmap.lst13, R.mipmap.lst15};
    private final static int[] sImgRight = new int[]{R.mipmap.lst2, R.mipmap.lst4, R.mipmap.lst6, R.mipmap.lst8,
            R.mipmap.lst10, R.mipmap.lst12, R.mipmap.lst14, R.mipmap.lst16};
    private final static String[] sTime = new String[]{"17:30", "18:30", "19:30", "20:00", "22:00", "22:00", "22:00", "23:00"};
    /**
     * Display text with two tabs on each side of "--". For example, "1\t\t--\t\t2" shows the left
     * side's 1 and the right side's 2.
     */
    private final static String[] sNum = new String[]{"1\t\t--\t\t2", "2\t\t--\t\t2", "2\t\t--\t\t0", "0\t\t--\t\t2",
            "1\t\t--\t\t1", "0\t\t--\t\t1", "2\t\t--\t\t3", "2\t\t--\t\t1"};
    private final static String[] sLeftName = new String[]{"莱斯特", "布莱顿", "切尔西", "水晶宫", "埃弗顿",
            "西汉姆", "卡迪夫", "沃特福"};
    private final static String[] sRightName = new String[]{"利物浦", "富勒姆", "伯恩茅", "南安普", "菲尔德", "狼队",
            "阿森纳", "姆热刺"};


    /**
     * The loop runs over sTime.length (8), so each of the other five arrays must hold at least 8
     * entries, or the call throws ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<FootShoot3Model> getList() {

        ArrayList<FootShoot3Model> list = new ArrayList<>();
        for (int i = 0; i < sTime.length; i++) {
            FootShoot3Model model = new FootShoot3Model(sTime[i], sImgLeft[i],sImgRight[i],sLeftName[i],sRightName[i],sNum[i]);
            list.add(model);
        }
        return list;
    }

    /**
     * Leaves the strings null and the icons 0 until the setters fill them.
     */
    public FootShoot3Model() {

    }

    public FootShoot3Model(String time, int leftIcon, int rightIcon, String leftName, String rightName, String num) {
        mTime = time;
        mLeftIcon = leftIcon;
        mRightIcon = rightIcon;
        mLeftName = leftName;
        mRightName = rightName;
        mNum = num;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setLeftIcon(int leftIcon) {
        mLeftIcon = leftIcon;
    }

    public void setRightIcon(int rightIcon) {
        mRightIcon = rightIcon;
    }

    public void setLeftName(String leftName) {
        mLeftName = leftName;
    }

    public void setRightName(String rightName) {
        mRightName = rightName;
    }

    public void setNum(String num) {
        mNum = num;
    }

    public String getTime() {
        return mTime;
    }

    public int getLeftIcon() {
        return mLeftIcon;
    }

    public int getRightIcon() {
        return mRightIcon;
    }

    public String getLeftName() {
        return mLeftName;
    }

    public String getRightName() {
        return mRightName;
    }

    public String getNum() {
        return mNum;
    }
}
