/*
 * Binds the swipe layout and list of a NewsChildFragment layout into its fields, throwing an
 * exception that names the field when either id is missing, and nulls both fields on unbind.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class NewsChildFragment$$ViewBinder<T extends NewsChildFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131492981, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, 2131492981, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, 2131492982, "field 'mListView'");
        target.mListView = finder.castView(view, 2131492982, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeLayout = null;
        target.mListView = null;
    }
}
