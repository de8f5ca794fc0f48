/*
 * Opens the tapped order's URL in the in-app web page, passing the fixed string as the page title.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the index into the adapter's items.
        CusWebViewActivity.openPage(activity, activity.adapter.getItems().get(position).url, "金币商城订单");
    }
}
