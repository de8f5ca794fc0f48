/*
 * Posted as a Runnable: it tells the user the network failed, stops the refresh spinner if one
 * exists, and clears the adapter's loading flag so another load can start.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class CityTopicListRetryRunnable implements Runnable {

    final CityTopicListActivity activity;

    CityTopicListRetryRunnable( CityTopicListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes( R.string.string_network_failed );
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        activity.cityTopicAdapter.setLoading( false );
    }
}
