/*
 * Keeps the display density in a static field so dip2px needs no Context. Until init runs,
 * sDensity is 0 and every conversion returns 0.
 */
package org.velvelin.melody.lotterytrend.util;

import android.content.Context;

/**
 * dp to px conversion. init must run first (BaseApplication does it), since it keeps the display
 * density.
 */
public class DesityUtil {
    private static float sDensity;

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel: 120dp at density 2.0 gives 240.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * sDensity + 0.5f);
    }
}
