/*
 * Deferred task that reloads AwardListFragment with the refresh flag set. It goes through the
 * static bridge because loadPage is private.
 */
package com.mitezo.news.ui.fragment;

class RefreshRunnable implements Runnable {
  final AwardListFragment fragment;

  RefreshRunnable(AwardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    AwardListFragment.callLoadPage(fragment, true);
  }
}
