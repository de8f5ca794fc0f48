/*
 * Scroll listener for the news page web view. Its onScrolled body is empty, so scrolling triggers
 * nothing here.
 */
package com.mitezo.news.ui;

import com.mitezo.news.ui.view.ObservableWebView;

class NewsScrollListener implements ObservableWebView.OnScrollListener {
    final NewsPageActivity activity;

    NewsScrollListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(int l, int t) {
    }
}
