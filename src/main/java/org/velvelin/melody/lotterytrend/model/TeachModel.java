/*
 * The constructor sets all four strings and only getters follow, so a built entry never changes
 * afterwards. Nothing here checks for null or empty values.
 */
package org.velvelin.melody.lotterytrend.model;

/**
 * One scraped tutorial entry: title, summary text, date and page url.
 */
public class TeachModel {
    private String title;
    private String content;
    private String time;
    private String url;

    public TeachModel(String title, String content, String time, String url) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
