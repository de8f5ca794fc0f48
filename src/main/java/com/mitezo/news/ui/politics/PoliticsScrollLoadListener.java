/*
 * Asks the politics detail screen for its next page when a scroll comes to rest at the bottom of
 * the list. The list's layout manager has to be a LinearLayoutManager, because of the cast.
 */
package com.mitezo.news.ui.politics;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PoliticsScrollLoadListener extends RecyclerView.OnScrollListener {
  final PoliticsDetailActivity activity;

  PoliticsScrollLoadListener(final PoliticsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // 当不滚动时
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      //判断是否滚动到底部
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
          .getLayoutManager();
      //获取第一个和最后一个完全显示的item position
      int firstCompletelyVisibleItemPosition = layoutManager
          .findFirstCompletelyVisibleItemPosition();
      int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
      // Both conditions must hold. The first fully visible item has to be past position 0, and the
      // last fully visible item has to be the adapter's final one. With 20 items, first 3 and last
      // 19 trigger a load. A list short enough to show item 0 and item 19 together never does.
      if(firstCompletelyVisibleItemPosition>0&&lastPosition>=activity.adapter.getItemCount() - 1) {
        activity.loadNextPage();
      }
    }
  }
}
