// Stand-in for LeanCloud's com.avos.avoscloud.AVOSCloud: keeps the app id and key AVQuery sends.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static Context sContext;
    static String sAppId;
    static String sAppKey;

    /** Stores the values only; nothing is checked here. */
    public static void initialize(Context context, String appId, String appKey) {
        sContext = context.getApplicationContext();
        sAppId = appId;
        sAppKey = appKey;
    }
}
