/*
 * Calls the ContentListFragment's fetchMessages when run, so a message load can be scheduled as a
 * Runnable.
 */
package com.mitezo.news.ui.fragment;

class RetryLoadRunnable implements Runnable {
    final ContentListFragment fragment;
    RetryLoadRunnable(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fetchMessages();
    }
}
