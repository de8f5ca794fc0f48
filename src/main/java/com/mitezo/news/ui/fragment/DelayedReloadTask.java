/*
 * Runnable that calls onRefresh on the owning CommentListFragment, so a refresh can be posted to
 * run later.
 */
package com.mitezo.news.ui.fragment;

class DelayedReloadTask implements Runnable {

    /**
     * 当前发起任务的CommentListFragment
     */
    final CommentListFragment owner;

    DelayedReloadTask(CommentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onRefresh();
    }
}
