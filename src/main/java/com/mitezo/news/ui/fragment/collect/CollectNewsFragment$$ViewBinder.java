/*
 * Binds two required views from the given source to the target fragment's swipe layout and list
 * fields; the finder fails the bind if either view is missing.
 */
package com.mitezo.news.ui.fragment.collect;

import android.view.View;

import butterknife.ButterKnife;

public class CollectNewsFragment$$ViewBinder<T extends CollectNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492981, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131492981, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131492982, "field 'mListView'");
    target.mListView = finder.castView(view, 2131492982, "field 'mListView'");
  }

  /**
   * Clears both fields so the fragment keeps no references to the unbound views.
   */
  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mListView = null;
  }
}
