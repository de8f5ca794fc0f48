/*
 * Connects SplanActivity's six annotated view fields to views found by id in source, and unbind
 * clears them again. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the field in its message.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class SplanActivity_ViewBinding<T extends SplanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mImageView'", ImageView.class);
    target.mJumpADtxt = Utils.findRequiredViewAsType(source, R.id.jump_ad_txt, "field 'mJumpADtxt'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.splash_content, "field 'mContent'", RelativeLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.adViewPager, "field 'mPager'", ViewPager.class);
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.adtxtLayout, "field 'mTextLayout'", LinearLayout.class);
    target.jumpTv = Utils.findRequiredViewAsType(source, R.id.jump_tv, "field 'jumpTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mJumpADtxt = null;
    target.mContent = null;
    target.mPager = null;
    target.mTextLayout = null;
    target.jumpTv = null;

    // Dropping the target here releases this binding's reference to the activity.
    this.target = null;
  }
}
