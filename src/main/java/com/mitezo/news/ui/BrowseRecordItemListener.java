/*
 * Forwards each action from the scan-record list to BrowseRecordActivity.reportView, passing only
 * the action string and ignoring the item position.
 */
package com.mitezo.news.ui;

import com.mitezo.news.ui.adapter.ScanRecordAdapter;

class BrowseRecordItemListener implements ScanRecordAdapter.OnScanItemListener {
    final BrowseRecordActivity activity;

    BrowseRecordItemListener(BrowseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(String action, int position) {
        this.activity.reportView(action);
    }
}
