/*
 * Asks DepartFileListActivity for the next page when scrolling stops with the last item fully on
 * screen.
 */
package com.mitezo.news.ui.politics;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class DepartFileScrollListener extends RecyclerView.OnScrollListener {
  final DepartFileListActivity activity;

  DepartFileScrollListener(DepartFileListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Checking only when the list comes to rest avoids firing loadNextPage many times during a
    // fling.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // The first fully visible position must be above 0, so a list that fits without scrolling
      // never triggers paging. For example, with 11 items, a last visible position of 10 loads
      // more.
      LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

      //判断是否滑动到了最后一个item
      if (manager.findFirstCompletelyVisibleItemPosition() > 0 &&
          manager.findLastCompletelyVisibleItemPosition()
              >= activity.adapter.getItemCount() - 1) {
        //可以加载更多
        activity.loadNextPage();
      }
    }
  }
}
