/*
 * Shows one modal loading dialog at a time, with a message under an icon that spins. The dialog
 * lives in the static sDialog field, shared by both methods. showDialog first dismisses any dialog
 * still on screen, builds and shows a new one, then resizes its window. hideDialog closes
 * whichever dialog was shown last.
 */
package org.velvelin.melody.lotterytrend.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.util.DesityUtil;

public class LoadingDialog {

    /**
     * Holds the last dialog built; after dismissal it is not cleared, so it can refer to a closed
     * dialog.
     */
    private static AlertDialog sDialog;

    /**
     * Each call hides the dialog an earlier call showed and builds a new one in sDialog, so
     * hideDialog reaches the one on screen.
     */
    public static void showDialog(Context context, String msg, boolean  isCancel) {
        hideDialog();
        // The layout is inflated with no parent because the dialog gets it through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load, null);
        ImageView img = view.findViewById(R.id.loadImg);
        TextView text = view.findViewById(R.id.loadText);
        text.setText(msg);
        //创建旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation
                .RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        // The icon keeps spinning, one turn per 1500 ms, until the view goes away.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1500);
        img.startAnimation(rotate);
        // When isCancel is false, back presses and taps outside do not close the dialog; only
        // hideDialog does.
        sDialog = new AlertDialog.Builder(context).setView(view).setCancelable(isCancel).create();
        sDialog.show();
        // The size is set after show(), so these 120 dp by 120 dp params apply to the window being
        // shown.
        WindowManager.LayoutParams params = sDialog.getWindow().getAttributes();
        params.width = DesityUtil.dip2px(120);
        params.height = DesityUtil.dip2px(120);
        sDialog.getWindow().setAttributes(params);
    }

    public static void hideDialog() {
        // This is a no-op when no dialog was ever shown or the last one is already gone, so it is
        // fine to call at any time.
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
    }

}
