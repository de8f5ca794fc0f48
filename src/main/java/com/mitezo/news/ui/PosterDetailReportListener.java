/*
 * When the report dialog is submitted, simulates a tap on PosterDetailActivity's shareIcon so that
 * icon's click handler runs.
 */
package com.mitezo.news.ui;

import com.mitezo.news.ui.view.ReportSettingDialog;

class PosterDetailReportListener implements ReportSettingDialog.SubmitListener {
    final PosterDetailActivity activity;

    PosterDetailReportListener(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        activity.shareIcon.performClick();
    }
}
