package com.mitezo.news.ui.fragment;

/**
 * Deferred full reload of PostListFragment4's posts.
 */
class PosterLoadRunnable implements Runnable {
    final PostListFragment4 fragment;

    PosterLoadRunnable(PostListFragment4 fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void run() {
        fragment.loadPosts(true);
    }
}
