/*
 * Binds the activity's list view: bind looks up the required view by its numeric id in the given
 * source and casts it into mListView, and unbind sets that field back to null.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ForApplyToQQActivity$$ViewBinder<T extends com.mitezo.news.ui.ForApplyToQQActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        target.mListView = finder.castView((View) finder.findRequiredView(source, 2131492982, "field 'mListView'"), 2131492982, "field 'mListView'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
    }
}
