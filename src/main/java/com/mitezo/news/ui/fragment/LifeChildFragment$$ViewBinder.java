/*
 * Binds LifeChildFragment's swipe layout and list view by looking each up as a required view in
 * the source and casting it to the field's type; unbind nulls both fields so the fragment no
 * longer holds those views once they are released.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class LifeChildFragment$$ViewBinder<T extends LifeChildFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mListView = null;
  }
}
