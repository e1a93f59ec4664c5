/*
 * Wires a UserFragment's nine view fields (seven UserView items, the out Button and one TextView)
 * to the views with the matching ids under a root view, and clears them on unbind. Each binder
 * serves one bind and one unbind.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.view.UserView;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if source lacks the id or the view is
   * not of the given class, and puts the quoted field name in the message.
   */
  @UiThread
  public UserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'mPayMoney'", UserView.class);
    target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.getMoney, "field 'mGetMoney'", UserView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", UserView.class);
    target.mMoneyDetail = Utils.findRequiredViewAsType(source, R.id.moneyDetail, "field 'mMoneyDetail'", UserView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", UserView.class);
    target.mSaveLook = Utils.findRequiredViewAsType(source, R.id.save_look, "field 'mSaveLook'", UserView.class);
    target.mOut = Utils.findRequiredViewAsType(source, R.id.out, "field 'mOut'", Button.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mUs = Utils.findRequiredViewAsType(source, R.id.us, "field 'mUs'", UserView.class);
  }

  /**
   * Nulls each field set in the constructor so the fragment drops its view references, then clears
   * target. A second call finds target null and throws.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPayMoney = null;
    target.mGetMoney = null;
    target.mInfo = null;
    target.mMoneyDetail = null;
    target.mUser = null;
    target.mSaveLook = null;
    target.mOut = null;
    target.mTextView = null;
    target.mUs = null;

    this.target = null;
  }
}
