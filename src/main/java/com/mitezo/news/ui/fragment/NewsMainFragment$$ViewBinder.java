/*
 * Binds NewsMainFragment's pager, tab indicator and arrow view from the source by resource id and
 * clears all three fields on unbind. Each lookup is required, so a missing view makes binding fail
 * instead of leaving a field null.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

public class NewsMainFragment$$ViewBinder<T extends com.mitezo.news.ui.fragment.NewsMainFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492987, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131492987, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131493056, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, 2131493056, "field 'mPagerTab'");
    view = finder.findRequiredView(source, 2131493088, "field 'mArrowDown' and method 'clickCateSelect'");
    target.mArrowDown = view;
    // Taps on the arrow reach clickCateSelect through a debouncing listener, which drops rapid
    // repeat taps.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickCateSelect();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerTab = null;
    target.mArrowDown = null;
  }
}
