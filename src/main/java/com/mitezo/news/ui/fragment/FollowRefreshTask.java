/*
 * Runnable that reloads AttentionListFragment's list as a refresh by calling requestData(true)
 * when it runs.
 */
package com.mitezo.news.ui.fragment;

class FollowRefreshTask implements Runnable {
        final AttentionListFragment fragment;

        FollowRefreshTask(AttentionListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.requestData(true);
        }
    }
