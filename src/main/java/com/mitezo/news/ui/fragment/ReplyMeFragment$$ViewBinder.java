/*
 * Looks up the swipe layout, list view and top divider of a ReplyMeFragment by id, casting the
 * first two to their field types. unbind clears all three fields, and bind throws if any id is
 * missing from the layout.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class ReplyMeFragment$$ViewBinder<T extends ReplyMeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_comment_swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.my_comment_swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.my_comment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.my_comment_listview, "field 'mListView'");
    // The divider field is a plain View, so it is stored without a cast.
    target.mTopDivider = finder.findRequiredView(source, R.id.slide_tab_divider, "field 'mTopDivider'");
  }

  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mListView = null;
    target.mTopDivider = null;
  }
}
