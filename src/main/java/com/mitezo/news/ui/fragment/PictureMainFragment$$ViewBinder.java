/*
 * Binds PictureMainFragment's pager, tab indicator and tab layout by resource id, each as a
 * required view, and clears the three fields on unbind. The tab layout field is a plain View, so
 * it is assigned without the cast the other two fields go through.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

public class PictureMainFragment$$ViewBinder<T extends com.mitezo.news.ui.fragment.PictureMainFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492987, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131492987, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131493056, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, 2131493056, "field 'mPagerTab'");
    view = finder.findRequiredView(source, 2131493091, "field 'mPagerTabLayout'");
    target.mPagerTabLayout = view;
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerTab = null;
    target.mPagerTabLayout = null;
  }
}
