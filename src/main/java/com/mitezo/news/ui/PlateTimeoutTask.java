/*
 * Runnable that reports a timeout on PlateActivity: it toasts, stops the refresh spinner when one
 * exists, and sets the adapter footer.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class PlateTimeoutTask implements Runnable {
    final PlateActivity activity;

    PlateTimeoutTask(PlateActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.toast_task_timeout);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        // Footer state 2 is the same value the detail request uses for a short or missing page.
        activity.adapter.setFooterState(2);
        // Clearing loading lets the next load start after a timeout.
        activity.loading = false;
    }
}
