/*
 * LitePal entity for a saved favourite: inheriting LitePalSupport gives it the save and delete
 * calls, and LitePal.findAll reads the rows back as SaveModel objects.
 */
package org.velvelin.melody.lotterytrend.model;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Persisted through LitePal, which maps each field to a column.
 */
public class SaveModel extends LitePalSupport {
    /**
     * Declared unique and non-null, so two saved rows cannot share the same id.
     */
    @Column(unique = true, nullable = false)
    private long id;
    /**
     * Columns follow these field names, so renaming a field changes the stored table.
     */
    private String mTitle;
    private String mTime;
    private String mImg;
    private String mUrl;

    @Override
    public String toString() {
        // Lists every field with its value, for logs and debugging.
        return "SaveModel{" +
                "id=" + id +
                ", mTitle='" + mTitle + '\'' +
                ", mTime='" + mTime + '\'' +
                ", mImg='" + mImg + '\'' +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTime() {
        return mTime;
    }

    public String getImg() {
        return mImg;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
