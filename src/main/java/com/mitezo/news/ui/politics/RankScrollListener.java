/*
 * Scroll listener for the rank list; onScrollStateChanged only defers to the base class, and the
 * activity is only stored.
 */
package com.mitezo.news.ui.politics;

import android.support.v7.widget.RecyclerView;

class RankScrollListener extends RecyclerView.OnScrollListener {
  final PoliticsRankActivity activity;

  RankScrollListener(PoliticsRankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }
}
