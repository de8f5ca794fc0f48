/*
 * Posted with a delay by CollectPostListFragment.onLazyLoad when posts are already shown; the
 * refresh flag makes the response replace the list instead of appending to it.
 */
package com.mitezo.news.ui.fragment;

/**
 * Deferred full reload of CollectPostListFragment's first page.
 */
class FragmentLoadRunnable implements Runnable {
    final CollectPostListFragment fragment;

    FragmentLoadRunnable(CollectPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestList(true);
    }
}
