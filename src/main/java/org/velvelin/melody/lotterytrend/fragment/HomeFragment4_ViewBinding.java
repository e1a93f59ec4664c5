/*
 * Fills HomeFragment4's bound view fields from a root view and clears them again. The constructor
 * looks up each id with findRequiredViewAsType, which throws if the view is missing or of another
 * type, quoting the field name passed in. unbind nulls the same eight fields and then the stored
 * target, so a second unbind throws IllegalStateException.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import org.velvelin.melody.lotterytrend.R;

public class HomeFragment4_ViewBinding<T extends HomeFragment4> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public HomeFragment4_ViewBinding(T target, View source) {
    this.target = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'mSpring'", SpringView.class);
  }

  /**
   * CallSuper requires overriding subclasses to call this so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing all use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mIcon = null;
    target.mAccount = null;
    target.mLv = null;
    target.mRecycler = null;
    target.mLogin = null;
    target.mNum = null;
    target.mSpring = null;

    this.target = null;
  }
}
