/*
 * Finds the swipe layout and list view of a VideoChildFragment by id, casts them to their field
 * types and stores them; unbind sets both back to null. bind throws if either id is missing from
 * the layout.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class VideoChildFragment$$ViewBinder<T extends VideoChildFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_content_swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.video_content_swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.video_content_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.video_content_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mListView = null;
  }
}
