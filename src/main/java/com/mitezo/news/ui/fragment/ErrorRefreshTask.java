/*
 * Runnable that shows the network error toast on a FansFragment and stops its refresh spinner when
 * refreshLayout is set.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class ErrorRefreshTask implements Runnable
{
	final FansFragment fragment;

	ErrorRefreshTask(FansFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void run()
	{
		fragment.showToast(R.string.network_error);
		if (fragment.refreshLayout != null)
		{
			fragment.refreshLayout.setRefreshing(false);
		}
	}
}
