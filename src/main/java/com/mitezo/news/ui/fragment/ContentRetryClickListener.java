/*
 * Retry click handler for ContentListFragment: hides the empty view, starts the refresh spinner if
 * the layout exists, resets page to 1 and lastId to 0, then reloads with loadPage(true).
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class ContentRetryClickListener implements View.OnClickListener {

    final ContentListFragment fragment;

    ContentRetryClickListener(ContentListFragment contentListFragment) {
        this.fragment = contentListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyView.setVisibility(View.GONE);
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        fragment.page = 1;
        fragment.lastId = 0;
        fragment.loadPage(true);
    }
}
