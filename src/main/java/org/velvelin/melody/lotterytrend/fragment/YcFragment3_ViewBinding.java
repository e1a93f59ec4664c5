/*
 * Assigns a YcFragment3's head and getMoney fields from the views with those ids under a root
 * view, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.velvelin.melody.lotterytrend.R;

public class YcFragment3_ViewBinding<T extends YcFragment3> implements Unbinder {
  protected T target;

  /**
   * Both views are required: a missing id, or a view of another class, makes the lookup throw.
   */
  @UiThread
  public YcFragment3_ViewBinding(T target, View source) {
    this.target = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RelativeLayout.class);
    target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.getMoney, "field 'mGetMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mGetMoney = null;

    this.target = null;
  }
}
