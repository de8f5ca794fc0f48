/*
 * Connects UserCommentsActivity to its layout: bind finds the pager and tab strip in source,
 * failing if either is absent, casts each to its field type and stores it; unbind nulls both
 * fields so the activity no longer references those views.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class UserCommentsActivity$$ViewBinder<T extends UserCommentsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pager_tab, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, R.id.pager_tab, "field 'mPagerTab'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerTab = null;
  }
}
