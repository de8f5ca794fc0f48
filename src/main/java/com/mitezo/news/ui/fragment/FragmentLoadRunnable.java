package com.mitezo.news.ui.fragment;

/**
 * Deferred full reload of CollectPostListFragment's first page.
 */
class FragmentLoadRunnable implements Runnable {
    final CollectPostListFragment fragment;

    FragmentLoadRunnable(CollectPostListFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void run() {
        fragment.requestList(true);
    }
}
