/*
 * Binds the views of a personal home page layout into the fields of a PersonalHomePageActivity,
 * and clears them again. The constructor looks up each view by id under the given source view and
 * stores it straight into the target's package-visible fields. unbind() nulls those same fields
 * and then drops its own reference to the target, so each binding instance can be unbound once.
 * The constructor must run before the activity reads any of these fields, and unbind() should run
 * when the views are no longer needed.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PersonalHomePageActivity_ViewBinding<T extends PersonalHomePageActivity> implements Unbinder {
  /**
   * Kept so unbind() knows which object's fields to clear; it is null once unbind() has run.
   */
  protected T target;

  @UiThread
  public PersonalHomePageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws IllegalStateException when the id is not found under
    // source. The quoted description becomes part of that error message.
    target.mStatus = Utils.findRequiredView(source, R.id.mStatus, "field 'mStatus'");
    target.mStatus1 = Utils.findRequiredView(source, R.id.mStatus1, "field 'mStatus1'");
    // The AsType variant also casts the view to the given class, and fails with
    // IllegalStateException if the view is of another type.
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", LinearLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", TabLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", ImageView.class);
    target.mBack1 = Utils.findRequiredView(source, R.id.mBack1, "field 'mBack1'");
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.mEdit, "field 'mEdit'", TextView.class);
    target.mEdit1 = Utils.findRequiredViewAsType(source, R.id.mEdit1, "field 'mEdit1'", TextView.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.mAttention, "field 'mAttention'", TextView.class);
    target.mAttention1 = Utils.findRequiredViewAsType(source, R.id.mAttention1, "field 'mAttention1'", TextView.class);
    // Layout ids and field names do not always match, as here where user_image fills mUserImage;
    // any rename in the layout must be made in this mapping too.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserName1 = Utils.findRequiredViewAsType(source, R.id.mUserName1, "field 'mUserName1'", TextView.class);
    target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.mCoinNum, "field 'mCoinNum'", TextView.class);
    target.mAttentionNum = Utils.findRequiredViewAsType(source, R.id.mAttentionNum, "field 'mAttentionNum'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.mFansNum, "field 'mFansNum'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.mLevel, "field 'mLevel'", TextView.class);
    target.mEditImage = Utils.findRequiredViewAsType(source, R.id.mEditImage, "field 'mEditImage'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.fansLayout = Utils.findRequiredView(source, R.id.fansLayout, "field 'fansLayout'");
    target.attentionLayout = Utils.findRequiredView(source, R.id.attentionLayout, "field 'attentionLayout'");
    target.coinLayout = Utils.findRequiredView(source, R.id.coinLayout, "field 'coinLayout'");
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.level_edit = Utils.findRequiredView(source, R.id.level_edit, "field 'level_edit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() lands here, because the end of the first call set this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatus = null;
    target.mStatus1 = null;
    target.mTotal = null;
    target.mTab = null;
    target.mBack = null;
    target.mBack1 = null;
    target.mEdit = null;
    target.mEdit1 = null;
    target.mAttention = null;
    target.mAttention1 = null;
    target.mUserImage = null;
    target.mUserName = null;
    target.mUserName1 = null;
    target.mCoinNum = null;
    target.mAttentionNum = null;
    target.mFansNum = null;
    target.mLevel = null;
    target.mEditImage = null;
    target.mViewPager = null;
    target.fansLayout = null;
    target.attentionLayout = null;
    target.coinLayout = null;
    target.title_layout = null;
    target.app_bar_layout = null;
    target.toolbar = null;
    target.userImg = null;
    target.level_edit = null;

    // Clearing the reference marks this binding as used up and lets the target be collected even
    // while this object is still held.
    this.target = null;
  }
}
