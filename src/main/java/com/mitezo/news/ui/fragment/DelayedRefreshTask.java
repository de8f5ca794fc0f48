/*
 * Runnable that reloads UserArticleFragment's articles as a refresh by calling loadArticles(true)
 * when it runs.
 */
package com.mitezo.news.ui.fragment;

class DelayedRefreshTask implements Runnable {

    final UserArticleFragment fragment;

    DelayedRefreshTask(UserArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadArticles(true);
    }
}
