/*
 * Forwards every click on any view it is attached to to the activity's toggleEnabled, without
 * looking at which view was clicked.
 */
package com.mitezo.news.ui;

import android.view.View;

class NoticeSettingClickListener implements View.OnClickListener {
    final NoticeSettingDetailActivity activity;

    NoticeSettingClickListener(NoticeSettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleEnabled();
    }
}
