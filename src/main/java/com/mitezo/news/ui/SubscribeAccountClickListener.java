/*
 * Opens the personal home page of the tapped subscribed account, passing the item's tips and
 * userid taken from the activity's adapter.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.util.SubscribeItem;

class SubscribeAccountClickListener implements AdapterView.OnItemClickListener {
    final SubscribeActivity activity;
    SubscribeAccountClickListener(SubscribeActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubscribeItem item = activity.subscribeItemAdapter.getItem(position);
        PersonalHomePageActivity.start(activity, item.tips, item.userid);
    }
}
