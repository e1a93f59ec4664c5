/*
 * Shows a loading dialog with a spinning leaf, a hint text and a dark see-through background. Each
 * show call builds a new dialog and keeps only the newest one. dismiss closes that newest one.
 */
package org.velvelin.melody.lotterytrend.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class ZloadDialogUtil {

    private static ZLoadingDialog mZLoadingDialog;

    public static void  show(Context context, String text) {
        String hint;
        // isEmpty is true for null as well as "", so both get the default hint.
        if (TextUtils.isEmpty(text)){
            hint = "加载中.";
        } else {
            hint = text;
        }
        // Any dialog from an earlier call is not dismissed here and can no longer be reached once
        // this field is replaced.
        mZLoadingDialog = new ZLoadingDialog(context);
        mZLoadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#ff5305"))
                .setHintText(hint)
                .setHintTextSize(12)
                .setHintTextColor(Color.GRAY)
                .setCanceledOnTouchOutside(true)
                .setDialogBackgroundColor(Color.parseColor("#cc111111")); // 设置背景色，
        mZLoadingDialog.show();
    }


    public static void dismiss() {
        // show must have been called first, since this field is null until then.
        mZLoadingDialog.dismiss();
    }
}
