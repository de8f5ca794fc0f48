package com.mitezo.news.ui.fragment;

/**
 * Deferred full reload of PostListFragment3's first page.
 */
class FragmentLoadRunnable implements Runnable {
    final PostListFragment3 fragment;

    FragmentLoadRunnable(PostListFragment3 fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void run() {
        fragment.requestList(true);
    }
}
