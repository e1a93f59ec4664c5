/*
 * Parses the draws answer with Gson and tags each draw with the game's icon; DataBean also splits
 * a draw's numbers into integers.
 */
package org.velvelin.melody.lotterytrend.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Gson shape of the draws API's answer: the latest draws of one game.
 */
public class OpenDetailModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The draws of the draw API's answer, each given the game's icon img (the JSON has none); null
     * for an error status, an answer that is not this JSON or one without data.
     */
    public static List<DataBean> read(Response response, int img) throws IOException {
        OpenDetailModel model;
        try {
            // body().string() reads and consumes the body, so it is called only once. An
            // IOException while reading goes to the caller, and text that is not valid JSON is
            // caught below.
            model = new Gson().fromJson(response.body().string(), OpenDetailModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
        // The status is checked after parsing, so an error answer still has its body read before
        // null is returned.
        if (!response.isSuccessful() || model == null || model.getData() == null) {
            return null;
        }
        // Sets img on the parsed beans themselves, so the returned list already carries the icon.
        for (DataBean bean : model.getData()) {
            bean.setImg(img);
        }
        return model.getData();
    }

    /**
     * One draw: its number, time and drawn numbers ("02,09,05"). img is not in the JSON: the app
     * sets the game's drawable id.
     */
    public static class DataBean {
        private String expect;
        private String opentime;
        private String opencode;
        private int img;

        public String getExpect() {
            return expect;
        }

        public String getOpentime() {
            return opentime;
        }

        public String getOpencode() {
            return opencode;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        /**
         * Same as OpenModel's helper: splits on commas and parses each piece, so "05,04" gives
         * [5, 4].
         */
        public ArrayList<Integer> getList(String strs) {
            ArrayList<Integer> list = new ArrayList<Integer>();
            String[] str = strs.split(",");
            for (int i = 0; i < str.length; i++) {
                // A piece that is not a plain integer, such as " 09" with a space, makes
                // Integer.valueOf throw NumberFormatException.
                list.add(Integer.valueOf(str[i]));
            }
            return list;
        }
    }
}
