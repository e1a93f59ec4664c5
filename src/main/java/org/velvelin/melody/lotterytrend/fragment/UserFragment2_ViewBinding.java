/*
 * Connects sixteen views from an inflated layout to a UserFragment2 and releases them again. The
 * constructor looks each id up under source and assigns the view straight into the target's
 * package-private fields, so those fields must not become private and this class must stay in the
 * target's package. unbind nulls the same sixteen fields and then drops the target, and a second
 * call throws IllegalStateException.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.view.UserView;

public class UserFragment2_ViewBinding<T extends UserFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public UserFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing under source or
    // the view is not of the given class, and the message names the quoted field. A layout lacking
    // any one of these ids fails here.
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'mPayMoney'", UserView.class);
    target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.getMoney, "field 'mGetMoney'", UserView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", UserView.class);
    target.mMoneyDetail = Utils.findRequiredViewAsType(source, R.id.moneyDetail, "field 'mMoneyDetail'", UserView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", UserView.class);
    target.mSaveLook = Utils.findRequiredViewAsType(source, R.id.save_look, "field 'mSaveLook'", UserView.class);
    target.mOut = Utils.findRequiredViewAsType(source, R.id.out, "field 'mOut'", Button.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mUs = Utils.findRequiredViewAsType(source, R.id.us, "field 'mUs'", UserView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RelativeLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", Button.class);
    target.mRoot1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'mRoot1'", RelativeLayout.class);
    target.mRoot2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'mRoot2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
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
    target.mTitle = null;
    target.mHead = null;
    target.mImg = null;
    target.mText = null;
    target.mLogin = null;
    target.mRoot1 = null;
    target.mRoot2 = null;

    this.target = null;
  }
}
