/*
 * Click handler that always hides the fragment's fab. Only when the adapter has items does it jump
 * the list straight to position 0, without animation, and post a ScrollEvent.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.event.ScrollEvent;
import com.mitezo.news.manager.EventBusHelper;

class ScrollToTopListener implements View.OnClickListener {

    final NewsListFragment fragment;

    ScrollToTopListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fab.hide();
        if (fragment.adapter.getItemCount() <= 0) {
            return;
        }
        fragment.recyclerView.scrollToPosition(0);
        EventBusHelper.post(new ScrollEvent());
    }
}
