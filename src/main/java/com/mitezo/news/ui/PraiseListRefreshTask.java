/*
 * Reports an unavailable network with a toast and stops the refresh spinner, unless refreshLayout
 * is null. It then clears the adapter's more-pages flag.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class PraiseListRefreshTask implements Runnable
{
    final PraiseListActivity activity;

    PraiseListRefreshTask(PraiseListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.showToastRes(R.string.network_unavailable);
        if (activity.refreshLayout != null)
        {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setHasMore(false);
    }
}
