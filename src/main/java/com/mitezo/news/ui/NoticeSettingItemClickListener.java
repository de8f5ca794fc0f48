/*
 * When a row backed by startAdapter is tapped, opens the notice-setting detail screen with that
 * row's id, enabled flag, name and message.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.message.MsgSet;

class NoticeSettingItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeSettingActivity activity;

    NoticeSettingItemClickListener(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This reads from startAdapter, while the sibling listener reads endAdapter and opens the
        // same detail screen.
        MsgSet.Start start = activity.startAdapter.getItems().get(position);
        NoticeSettingDetailActivity.start(activity, start.id, start.is_enabled, start.name, start.msg);
    }
}
