/*
 * Runnable that starts a refreshing post load on a NearbyPostListFragment by calling
 * loadPosts(true).
 */
package com.mitezo.news.ui.fragment;

class DeferredLoadRunnable implements Runnable {
    final NearbyPostListFragment fragment;

    DeferredLoadRunnable(NearbyPostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public void run() {
        this.fragment.loadPosts(true);
    }
}
