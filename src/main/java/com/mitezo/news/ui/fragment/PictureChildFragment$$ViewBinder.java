/*
 * Binds PictureChildFragment's swipe-refresh layout and list view from the source by resource id,
 * failing binding when either view is missing, and nulls both fields again on unbind so the
 * fragment drops its view references.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

public class PictureChildFragment$$ViewBinder<T extends com.mitezo.news.ui.fragment.PictureChildFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492981, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131492981, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131492982, "field 'mListView'");
    target.mListView = finder.castView(view, 2131492982, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mListView = null;
  }
}
