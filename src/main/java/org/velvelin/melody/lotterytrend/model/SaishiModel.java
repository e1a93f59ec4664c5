/*
 * Builds a fixed list of match entries, each pairing a title, a second and third text line and an
 * image resource id. The four private static arrays are parallel: getList walks them by index and
 * wraps each position in a new SaishiModel. Callers therefore get fresh objects on every call, and
 * setters on those objects never touch the arrays.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;

public class SaishiModel {
    /**
     * Indexed together with title2s, title3s and imgs. getList takes its count from this array, so
     * the other three must hold at least as many entries (nine each here) or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] titles = {
            "2019职业联赛LOL",
            "2019职业联赛LOL",
            "2019职业联赛LOL",
            "2019年黄金战队联赛",
            "2019年黄金战队联赛",
            "2019年黄金战队联赛",
            "2019DAC主赛事",
            "2019DAC主赛事",
            "2019DAC主赛事",
    };
    private static String[] title2s = {
            "RNG  -----   JDG",
            "SDG  -----   LGD",
            "SS  -----   OMG",
            "Hoej  -----   DocPwn",
            "Tom60229  -----   JasonZhou",
            "Purple  -----   Sintolol",
            "Virtus.Pro  -----   LGD Gaming",
            "Mineski  -----   LGD Gaming",
            "VG  -----   Mineski",
    };
    private static String[] title3s = {
            "时间2019年04月20日",
            "时间2019年04月20日",
            "时间2019年04月21日",
            "时间2019年04月22日",
            "时间2019年04月22日",
            "时间2019年04月23日",
            "时间2019年04月23日",
            "时间2019年04月23日",
            "时间2019年04月23日",
    };
    private static int[] imgs={
            R.mipmap.saishi1,
            R.mipmap.saishi2,
            R.mipmap.saishi3,
            R.mipmap.saishi4,
            R.mipmap.saishi5,
            R.mipmap.saishi6,
            R.mipmap.saishi7,
            R.mipmap.saishi8,
            R.mipmap.saishi9,
    };
    private String title;
    private String title2;
    private String title3;
    private int img;

    /**
     * Entry i combines element i of every array, e.g. index 0 gives title "2019职业联赛LOL", title2
     * "RNG  -----   JDG" and image saishi1.
     */
    public static ArrayList<SaishiModel> getList(){
        ArrayList<SaishiModel> list=new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            SaishiModel saishiModel=new SaishiModel(titles[i],title2s[i],title3s[i],imgs[i]);
            list.add(saishiModel);
        }
        return list;
    }
    public SaishiModel(String title, String title2, String title3, int img) {
        this.title = title;
        this.title2 = title2;
        this.title3 = title3;
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {

        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public int getImg() {
        return img;
    }
}
