/*
 * Attaches four views from an inflated layout to an OpenFragment2 and later detaches them. The
 * constructor looks each id up under source and writes the view straight into the target's fields,
 * so those fields must stay non-private and this class must stay in the target's package. unbind
 * nulls the same four fields and drops the target, and a second call throws IllegalStateException.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import org.velvelin.melody.lotterytrend.R;

public class OpenFragment2_ViewBinding<T extends OpenFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public OpenFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class, and it names the quoted field in that message.
    target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'mGetMoney'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RelativeLayout.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'mSpring'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetMoney = null;
    target.mRecycler = null;
    target.mHead = null;
    target.mSpring = null;

    this.target = null;
  }
}
