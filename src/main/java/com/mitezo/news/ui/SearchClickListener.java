/*
 * Click handler that only hides the soft keyboard for SearchActivity's search input; it does not
 * start a search.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.util.DeviceUtil;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceUtil.hideKeyboard(activity.searchInput);
    }
}
