/*
 * Wraps a call to UserPostListFragment.loadPosts(true) in a Runnable so it can be posted to a
 * handler.
 */
package com.mitezo.news.ui.fragment;

/**
 * Deferred full reload of UserPostListFragment's posts.
 */
class PosterLoadRunnable implements Runnable {
    final UserPostListFragment fragment;

    PosterLoadRunnable(UserPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPosts(true);
    }
}
