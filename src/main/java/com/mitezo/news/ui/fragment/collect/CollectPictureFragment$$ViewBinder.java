/*
 * Fills the two view fields of a CollectPictureFragment: bind looks up each required view by its
 * id in the source and casts it into the matching field of the target, and unbind sets both fields
 * back to null so the fragment stops holding the views.
 */
package com.mitezo.news.ui.fragment.collect;

import android.view.View;

public class CollectPictureFragment$$ViewBinder<T extends com.mitezo.news.ui.fragment.collect.CollectPictureFragment> implements butterknife.ButterKnife.ViewBinder<T> {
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
