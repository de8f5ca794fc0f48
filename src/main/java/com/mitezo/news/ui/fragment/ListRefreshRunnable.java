/*
 * Deferred task that asks PostListFragment to load posts with the refresh flag set.
 */
package com.mitezo.news.ui.fragment;

class ListRefreshRunnable implements Runnable {
  final PostListFragment owner;

  ListRefreshRunnable(PostListFragment self) {
    this.owner = self;
  }

  @Override
  public void run() {
    owner.loadPosts(true);
  }
}
