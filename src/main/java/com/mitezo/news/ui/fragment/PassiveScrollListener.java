/*
 * Both callbacks pass straight to the base RecyclerView.OnScrollListener, so attaching this to a
 * SubscribeFragment's list adds no scrolling behavior.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;

class PassiveScrollListener extends RecyclerView.OnScrollListener
{
	final SubscribeFragment owner;

	PassiveScrollListener(SubscribeFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);
	}
}
