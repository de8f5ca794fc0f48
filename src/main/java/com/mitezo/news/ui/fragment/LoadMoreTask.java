/*
 * Runnable whose only work is calling loadList on the SubscribeFragment it was built with.
 */
package com.mitezo.news.ui.fragment;

class LoadMoreTask implements Runnable
{
	final SubscribeFragment fragment;

	LoadMoreTask(SubscribeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.loadList();
	}
}
