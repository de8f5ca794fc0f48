/*
 * Copies three views of the comment-list layout into a MyCommentFragment's fields on bind and
 * clears them on unbind. findRequiredView throws an exception naming the field if an id is absent,
 * and castView converts each view to its field's type.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class MyCommentFragment$$ViewBinder<T extends MyCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131492979, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, 2131492979, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, 2131492980, "field 'mListView'");
        target.mListView = finder.castView(view, 2131492980, "field 'mListView'");
        view = finder.findRequiredView(source, 2131492978, "field 'mTopDivider'");
        target.mTopDivider = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the target no longer references the old view tree.
        target.mSwipeLayout = null;
        target.mListView = null;
        target.mTopDivider = null;
    }
}
