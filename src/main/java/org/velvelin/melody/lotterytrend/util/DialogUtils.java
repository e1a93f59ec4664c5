/*
 * Keeps at most one ZLoadingDialog on screen through a static reference. Each show variant
 * dismisses the current dialog, builds a new leaf-rotate spinner bound to the caller's context and
 * shows it. dismiss closes whatever dialog is held.
 */
package org.velvelin.melody.lotterytrend.util;

import android.content.Context;
import android.graphics.Color;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class DialogUtils {
    private static ZLoadingDialog mDialog;
    private static Context mContext;
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Each show closes the previous dialog before it replaces mDialog, so dismiss() reaches the one
     * on screen.
     */
    public static void show(String msg, Context context) {
        dismiss();
        mDialog = new ZLoadingDialog(context);
        // The background colour is #AARRGGBB, so cc gives a mostly opaque dark backdrop; touches
        // outside the dialog do not close it.
        mDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#ff5305"))//颜色
                .setHintText(msg)
                .setHintTextColor(Color.GRAY)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"));//设置Dialog背景色
        mDialog.show();
    }

    /**
     * Same look as the message variant, but with a fixed loading hint at text size 12.
     */
    public static void show(Context context) {
        dismiss();
        mDialog = new ZLoadingDialog(context);
        mDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#ff5305"))//颜色
                .setHintText("正在加载中，请稍候...")
                .setHintTextColor(Color.GRAY)
                .setHintTextSize(12)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"));//设置Dialog背景色
        mDialog.show();
    }

    public static void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
