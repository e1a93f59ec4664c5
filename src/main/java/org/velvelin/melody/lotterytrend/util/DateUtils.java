/*
 * One static helper that turns a Date into minute-precision text in the device's default locale
 * and zone. Seconds are dropped, not rounded.
 */
package org.velvelin.melody.lotterytrend.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Display form of a publish date, e.g. "2017-05-01 08:30", in the default zone.
 */
public class DateUtils {

    public static String format(Date date) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe and callers run on
        // network threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
