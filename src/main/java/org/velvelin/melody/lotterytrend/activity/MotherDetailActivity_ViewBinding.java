/*
 * Binds MotherDetailActivity's sixteen @BindView fields to views inside a source view and clears
 * them again. The constructor assigns each field by id through ButterKnife's Utils, which checks
 * that the view exists and has the expected type. unbind nulls the same fields and the stored
 * target, so it can succeed only once per binding.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.velvelin.melody.lotterytrend.R;

public class MotherDetailActivity_ViewBinding<T extends MotherDetailActivity> implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view hierarchy of source.
   */
  @UiThread
  public MotherDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field, here 'mBack', when no
    // view has the id or the view found has another type, so a layout missing any of these ids
    // fails at binding.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", LinearLayout.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mC1 = Utils.findRequiredViewAsType(source, R.id.c1, "field 'mC1'", ImageView.class);
    target.mConmment = Utils.findRequiredViewAsType(source, R.id.conmment, "field 'mConmment'", RelativeLayout.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mGood = Utils.findRequiredViewAsType(source, R.id.good, "field 'mGood'", FrameLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'mCommentNum'", TextView.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", CircleImageView.class);
    target.mTuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'mTuijian'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mHead = null;
    target.mWeb = null;
    target.mTitle = null;
    target.mSave = null;
    target.mRecycler = null;
    target.mC1 = null;
    target.mConmment = null;
    target.mImageView2 = null;
    target.mGood = null;
    target.mName = null;
    target.mCommentNum = null;
    target.mCircle = null;
    target.mTuijian = null;
    target.mImg = null;
    target.mText = null;

    this.target = null;
  }
}
