/*
 * A value holder set once by its constructor. The three strings are read through getters, and a
 * numeric type is stored alongside them.
 */
package org.velvelin.melody.lotterytrend.model;

/**
 * One scraped article link: title, page url and the date text shown beside it.
 */
public class YcModel {
    private String title;
    private String url;
    private String time;
    private int type;

    public YcModel(String title, String url, String time, int type) {
        this.title = title;
        this.url = url;
        this.time = time;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }
}
