/*
 * Each method forwards its tag and message unchanged to the android.util.Log call of the same
 * level, so nothing is filtered or formatted here.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log, one method per level.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
