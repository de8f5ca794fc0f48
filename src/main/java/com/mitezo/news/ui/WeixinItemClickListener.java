/*
 * Opens the tapped article from WeixinListActivity in CusWebViewActivity, using the item's content
 * URL as the page and its title as the page title.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.WeixinAtrList;

class WeixinItemClickListener implements AdapterView.OnItemClickListener {
    final WeixinListActivity activity;

    WeixinItemClickListener(WeixinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the adapter index, so the list must have no header rows
        // that shift it.
        WeixinAtrList.WeixinItem item = activity.adapter.getItem(position);
        CusWebViewActivity.openPage(activity, item.content_url, item.title);
    }
}
