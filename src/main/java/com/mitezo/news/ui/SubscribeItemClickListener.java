package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.util.SubUtil;

/**
 * Category list click: highlights the tapped category and shows its accounts in the right list.
 */
class SubscribeItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeActivity activity;

    SubscribeItemClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubUtil subUtil = activity.subUtilAdapter.getItem(position);
        activity.subUtilAdapter.selectedIndex = position;
        activity.subUtilAdapter.notifyDataSetChanged();
        activity.subscribeItemAdapter.setItems(subUtil.data);
    }
}
