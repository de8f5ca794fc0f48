/*
 * Binds LifeMainFragment's view pager, sliding indicator and right arrow as required views found
 * in the source. The pager and indicator are cast to their field types, while the arrow is stored
 * as a plain View with no cast. Unbind nulls all three fields.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.SlidingPageIndicator;

public class LifeMainFragment$$ViewBinder<T extends LifeMainFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, R.id.indicator, "field 'mPagerTab'");
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'mRightArrow'");
    target.mRightArrow = view;
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerTab = null;
    target.mRightArrow = null;
  }
}
