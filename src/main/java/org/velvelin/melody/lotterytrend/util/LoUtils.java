/*
 * Static logE(tag, content) gated by a private isShow flag, initially false.
 */
package org.velvelin.melody.lotterytrend.util;

public class LoUtils {
    private static boolean isShow=false;
    public static void logE(String tag,String content){
        if(isShow){
        }
    }
}
