/*
 * Wires seven views of a Home4DetailActivity to its fields and later clears them. The constructor
 * looks each view up by id under source and casts it to the field's type. The library call throws
 * if a view is absent or of another type, so a layout mismatch surfaces at bind time rather than
 * at first use. unbind nulls every bound field and the target, so it can only run once per
 * constructor call.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zyao89.view.zloading.ZLoadingView;

import org.velvelin.melody.lotterytrend.R;

public class Home4DetailActivity_ViewBinding<T extends Home4DetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public Home4DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RelativeLayout.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'", Button.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", ZLoadingView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeat call is rejected instead of being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mHead = null;
    target.mSend = null;
    target.mStar = null;
    target.mRoot = null;
    target.mHeadImg = null;

    this.target = null;
  }
}
