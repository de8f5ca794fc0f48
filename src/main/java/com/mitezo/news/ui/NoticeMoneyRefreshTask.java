/*
 * Reports an unavailable network with a toast and stops the pull-to-refresh spinner. The spinner
 * step is skipped when refreshLayout is null.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class NoticeMoneyRefreshTask implements Runnable
{
    final NoticeMoneyActivity activity;

    NoticeMoneyRefreshTask(NoticeMoneyActivity activity)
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
    }
}
