/*
 * Converts dp sizes to whole pixels using a density cached once in a static field, shared by every
 * caller.
 */
package com.example.sdview;

import android.content.Context;

/**
 * dp to px conversion for the views of this package. init must run first (CirCleView does it in
 * its constructor), since it keeps the display density.
 */
public class DesityUtil {
    private static float sDensity;

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel: 1dp at density 3.0 gives 3.
     */
    public static int dip2px(float dpValue) {
        // Before init runs, sDensity is 0 and every result is 0.
        return (int) (dpValue * sDensity + 0.5f);
    }
}
