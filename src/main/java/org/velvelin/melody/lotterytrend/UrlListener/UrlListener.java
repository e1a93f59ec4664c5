/*
 * Thin static entry point that passes a fixed request URL to the shared OkHttpUtil instance and
 * leaves all response handling to the caller's Callback.
 */
package org.velvelin.melody.lotterytrend.UrlListener;

import okhttp3.Callback;

import org.velvelin.melody.lotterytrend.model.OpenModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

/**
 * Requests the app uses outside the feed loaders.
 */
public class UrlListener {

    /**
     * Fetches the latest draws of the first game in OpenModel (its draws API address); the result
     * goes to callback on an OkHttp worker thread.
     */
    public static void getLottery(Callback callback) {
        OkHttpUtil.getInstance().getAsync(OpenModel.address[0], callback);
    }
}
