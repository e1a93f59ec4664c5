/*
 * Wraps one private SharedPreferences file named "DATA" in static put and get helpers for int,
 * boolean and String values. init stores the context and opens the file. Each helper reopens it
 * from that context if sp is still null, so init must run before any call.
 */
package org.velvelin.melody.lotterytrend.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
    private static Context sContext;
    private static SharedPreferences sp;
    private static final String TAG="ShareUtil";
    /**
     * Public key name that callers can pass to these helpers.
     */
    public static final String VX="vx";

    public static void init(Context context) {
        sContext=context;
        sp=sContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk before returning; its success flag is not passed back to the caller.
     */
    public static void putInt(String k,int v){
        if(sp==null){
            sp=sContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt(k,v);
        editor.commit();
    }
    /**
     * A missing key reads as 0; in the same case getBool gives false and getString an empty
     * string.
     */
    public static int getInt(String k){
        if(sp==null){
            sp=sContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
        }
        return sp.getInt(k,0);
    }
    public static void putBool(String k,boolean v){
        if(sp==null){
            sp=sContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean(k,v);
        editor.commit();
    }
    public static boolean getBool(String k){
        if(sp==null){
            sp=sContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
        }
        return sp.getBoolean(k,false);
    }
    public static void putString(String k,String v){
        if(sp==null){
            sp=sContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(k,v);
        editor.commit();
    }
    public static String getString(String k){
        if(sp==null){
            sp=sContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
        }
        return sp.getString(k, "");
    }
}
