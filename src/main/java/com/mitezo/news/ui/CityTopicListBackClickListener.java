/*
 * Click handler that forwards any click on its view to the city topic list activity's
 * onBackPressed, matching the system back key.
 */
package com.mitezo.news.ui;

import android.view.View;

class CityTopicListBackClickListener implements View.OnClickListener {
    final CityTopicListActivity activity;

    CityTopicListBackClickListener(CityTopicListActivity cityTopicListActivity) {
        this.activity=cityTopicListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
