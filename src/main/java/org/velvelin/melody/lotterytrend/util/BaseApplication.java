/*
 * Runs one-time setup when the application process starts: helper, database and cloud SDK
 * initialisation, then it stores the screen size in shared preferences.
 */
package org.velvelin.melody.lotterytrend.util;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.avos.avoscloud.AVOSCloud;

import org.litepal.LitePal;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DesityUtil.init(this);
        //数据库初始化
        LitePal.initialize(this);
        //LeanCloud 初始化
        AVOSCloud.initialize(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        //存储工具初始化
        ShareUtil.init(this);
        //获取宽高
        getAndroiodScreenProperty();
    }
    /**
     * Reads the default display's pixel size and saves it under "width" and "height".
     * ShareUtil.init in onCreate has to run first, since ShareUtil needs a context.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取窗口管理服务
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 获取屏幕分辨率宽度
        int height = dm.heightPixels;
        ShareUtil.putInt("width", width);
        ShareUtil.putInt("height", height);
    }
}
