/*
 * Binds FindMainFragment's swipe layout and grid view by looking each up as a required view in the
 * source and casting it to the field's type; the quoted string names the field when a view is
 * missing, and unbind nulls both fields so the fragment stops holding those views.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class FindMainFragment$$ViewBinder<T extends FindMainFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mGridView = null;
  }
}
