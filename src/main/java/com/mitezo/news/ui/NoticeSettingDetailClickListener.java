/*
 * When a row backed by endAdapter is tapped, opens the notice-setting detail screen with that
 * row's id, enabled flag, name and message.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.message.MsgSet;

class NoticeSettingDetailClickListener implements AdapterView.OnItemClickListener {
    final NoticeSettingActivity activity;

    NoticeSettingDetailClickListener(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This reads from endAdapter, while the sibling listener reads startAdapter and opens the
        // same detail screen.
        MsgSet.Start start = activity.endAdapter.getItems().get(position);
        NoticeSettingDetailActivity.start(activity, start.id, start.is_enabled, start.name, start.msg);
    }
}
