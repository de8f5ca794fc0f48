/*
 * Scroll listener for a CollectPostListFragment's RecyclerView. Once scrolling settles, it
 * compares the completely visible positions with the owner's adapter count.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Triggers the owner's loadMoreIfNeeded when scrolling stops on the last item.
 */
class PagingScrollListener extends RecyclerView.OnScrollListener
{
	final CollectPostListFragment owner;

	PagingScrollListener(CollectPostListFragment fragment)
	{
		this.owner = fragment;
	}
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		if (newState == RecyclerView.SCROLL_STATE_IDLE)
		{
			// Requires a LinearLayoutManager; any other layout manager makes this cast throw.
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// Skipped while the first item is fully visible, so a short list that fits on screen
			// never pages.
			if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0)
			{
				// Example: with 12 items, a last fully visible position of 11 reaches
				// getItemCount() - 1.
				if (layoutManager.findLastCompletelyVisibleItemPosition() >= owner.adapter.getItemCount() - 1)
				{
					// Load More
					owner.loadMoreIfNeeded();
				}
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}
}
