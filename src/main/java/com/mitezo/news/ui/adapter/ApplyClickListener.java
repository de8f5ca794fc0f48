/*
 * Click handler that opens the subscription-account application form in the in-app web view,
 * appending the adapter's current data.apply_url to a fixed base address.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.CusWebViewActivity;

class ApplyClickListener implements View.OnClickListener {

    final SubscribeRecyclerAdapter adapter;

    ApplyClickListener(SubscribeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        CusWebViewActivity.openPage(adapter.context,  "http://app.portal.example/"+adapter.data.apply_url , "订阅号申请");
    }
}
