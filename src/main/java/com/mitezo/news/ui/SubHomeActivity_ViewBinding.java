/*
 * Butter Knife binding for SubHomeActivity. The constructor finds the tab layout, pager, avatar
 * and follow button by id and stores them in the activity's fields; it throws if a view is missing
 * or has the wrong type. unbind clears those fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class SubHomeActivity_ViewBinding<T extends SubHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.subhome_tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.subhome_vpager, "field 'mPager'", ViewPager.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'userImg'", ImageView.class);
    target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_btn, "field 'attentionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mPager = null;
    target.userImg = null;
    target.attentionTv = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
