package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.JoinListActivity;

class JoinButtonClickListener implements View.OnClickListener {
    final PlatePostListAdapter host;

    JoinButtonClickListener(PlatePostListAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The plate id is passed on as a string.
        JoinListActivity.start(this.host.context, host.plate.getId() + "");
    }
}
