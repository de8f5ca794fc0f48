/*
 * Closes the report dialog on click, unlike the close handler, which calls submitReport first.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ReportSettingDismissListener implements View.OnClickListener {

    final ReportSettingDialog dialog;

    ReportSettingDismissListener(ReportSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
