/*
 * Ties YcActivity's view fields to views found under a given root and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws if a view is
 * missing or has a different type. unbind nulls every field and then the target, so a second call
 * throws IllegalStateException.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.velvelin.melody.lotterytrend.R;

public class YcActivity_ViewBinding<T extends YcActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YcActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RelativeLayout.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'", ImageView.class);
    target.mGood = Utils.findRequiredViewAsType(source, R.id.good, "field 'mGood'", ImageView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mRoot2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'mRoot2'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
    target.mHead = null;
    target.mLike = null;
    target.mGood = null;
    target.mSave = null;
    target.mRoot2 = null;

    // Dropping the target reference is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
