/*
 * Binds the required view with id list into MessageActivity's mListView, failing if the layout
 * lacks it, and clears the field on unbind.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mitezo.news.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
