/*
 * Plain mutable holder: the no-argument constructor leaves every field null, and the four setters
 * fill it one by one.
 */
package org.velvelin.melody.lotterytrend.model;

/**
 * One scraped news card: page url, image url, title and subtitle.
 */
public class HomeModel {
    private String url;
    /**
     * img holds an image URL as text, not a drawable resource id.
     */
    private String img;
    private String title;
    private String title2;

    public HomeModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
