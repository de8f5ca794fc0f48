package com.mitezo.news.ui;

import android.view.View;

/**
 * Tapping the retry layout checks the network again and reloads the first page.
 */
class CityTopicRetryClickListener implements View.OnClickListener {
    final CityTopicListActivity activity;

    CityTopicRetryClickListener(CityTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick();
    }
}
