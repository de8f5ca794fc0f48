/*
 * Copies two required views from the given source onto the target fragment's swipe layout and list
 * fields, failing through the finder when either view is absent.
 */
package com.mitezo.news.ui.fragment.collect;

import android.view.View;

import butterknife.ButterKnife;

public class CollectLifeFragment$$ViewBinder<T extends CollectLifeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492981, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131492981, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131492982, "field 'mListView'");
    target.mListView = finder.castView(view, 2131492982, "field 'mListView'");
  }

  /**
   * Nulls both fields so the fragment holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mListView = null;
  }
}
