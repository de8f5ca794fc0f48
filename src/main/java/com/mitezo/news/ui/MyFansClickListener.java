/*
 * Opens the tapped fan's personal home page, passing the constant 2 and the fan's id converted to
 * a string.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.message.MyFans;

class MyFansClickListener implements AdapterView.OnItemClickListener {
    final NoticeMyFansActivity activity;

    MyFansClickListener(NoticeMyFansActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as the adapter index directly, so the list must have no header rows
        // that shift it.
        MyFans item = activity.adapter.getItem(position);

        PersonalHomePageActivity.start(activity, 2, String.valueOf(item.id));
    }
}
