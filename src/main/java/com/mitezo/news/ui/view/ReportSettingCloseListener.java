/*
 * Close handler that calls the report dialog's submitReport and then dismisses the dialog, in that
 * order.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ReportSettingCloseListener implements View.OnClickListener {

    final ReportSettingDialog dialog;

    ReportSettingCloseListener(ReportSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.submitReport();
        dialog.dismiss();
    }
}
