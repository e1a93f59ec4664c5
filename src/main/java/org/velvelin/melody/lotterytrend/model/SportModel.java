/*
 * Supplies a fixed list of event cards, each with an image id, title, expected entrant text, date
 * range and city. getList zips five public static parallel arrays by index into new SportModel
 * objects. Only the people field is transformed on the way; the rest pass through as stored.
 */
package org.velvelin.melody.lotterytrend.model;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;

public class SportModel {
    /**
     * Public and mutable, like the other four arrays, so code elsewhere can alter what getList
     * returns. The loop length comes from this array, so titles, peoples, times and addresss need
     * at least as many entries.
     */
    public static int[] imgs = {
            R.mipmap.s1,
            R.mipmap.s2,
            R.mipmap.s3,
            R.mipmap.s4,
            R.mipmap.s5,
            R.mipmap.s6,
            R.mipmap.s7,
            R.mipmap.s8,
    };
    public static String[] titles = {
            "峡谷最强人SOLO赛事",
            "王者荣耀唱玩同步趣味赛",
            "英雄联盟主体英雄SOLO",
            "联盟九年为热爱心跳",
            "电竞大狂欢之绝地求生联赛",
            "不服来战",
            "峡谷最强人王者荣耀solo赛",
            "今天你来抢网费了么",
    };
    /**
     * Counts are kept as text; getList wraps them in a label rather than parsing them.
     */
    public static String[] peoples = {
            "24",
            "20",
            "21",
            "50",
            "40",
            "20",
            "40",
            "50",
    };
    public static String[] times = {
            "03月31日-03月31日",
            "03月30日-03月30日",
            "03月24日-03月24日",
            "03月24日-03月24日",
            "03月24日-03月24日",
            "03月24日-03月24日",
            "03月24日-03月24日",
            "03月23日-03月23日",
    };
    public static String[] addresss = {
            "北京市",
            "武汉市",
            "南京市",
            "北京市",
            "南京市",
            "广州市",
            "南京市",
            "北京市",
    };
    private int img;
    private String title;
    private String people;
    private String time;
    private String address;

    public static ArrayList<SportModel> getList() {
        ArrayList<SportModel> models = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            // people becomes a full label: index 0 turns "24" into "预计参赛人数24人", while the other
            // values are copied as they are.
            SportModel model = new SportModel(imgs[i], titles[i], "预计参赛人数" + peoples[i] + "人", times[i], addresss[i]);
            models.add(model);
        }
        return models;
    }

    public SportModel(int img, String title, String people, String time, String address) {
        this.img = img;
        this.title = title;
        this.people = people;
        this.time = time;
        this.address = address;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getPeople() {
        return people;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }
}
