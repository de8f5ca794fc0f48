/*
 * Binds the pager, its tab indicator and the tab strip's container of a VideoMainFragment by id.
 * The first two are cast to their field types, while the container stays a plain View. unbind
 * nulls all three, and bind throws if any id is absent.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class VideoMainFragment$$ViewBinder<T extends VideoMainFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pager_tab_layout, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, R.id.pager_tab_layout, "field 'mPagerTab'");
    target.mPagerTabLayout = finder.findRequiredView(source, R.id.category_pager_tab_layout, "field 'mPagerTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerTab = null;
    target.mPagerTabLayout = null;
  }
}
