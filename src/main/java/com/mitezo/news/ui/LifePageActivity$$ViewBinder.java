/*
 * Looks up each required view of a LifePageActivity by resource id and stores it in the matching
 * field, then clears those fields on unbind. Every lookup uses findRequiredView, so a layout
 * lacking any of these ids fails binding.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mitezo.news.R;

public class LifePageActivity$$ViewBinder<T extends LifePageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.bottom_bar, "field 'mPageBottomBar'");
        target.mPageBottomBar = finder.castView(view, R.id.bottom_bar, "field 'mPageBottomBar'");
        // The progress layout field is declared as a plain View, so the found view is stored
        // without castView.
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = view;
    }

    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.mWebView = null;
        target.mPageBottomBar = null;
        target.mProgressLayout = null;
    }
}
