/*
 * Runnable posted by MessageFragment when offline; it shows the network error toast and stops the
 * pull-to-refresh spinner.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class MessageRefreshTask implements Runnable
{
	final MessageFragment fragment;
	MessageRefreshTask(MessageFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void run()
	{
		fragment.showToast(R.string.network_error);
		fragment.refreshLayout.setRefreshing(false);
	}
}
