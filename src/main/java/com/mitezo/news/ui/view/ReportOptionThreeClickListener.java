package com.mitezo.news.ui.view;

import android.view.View;

/**
 * 第三个选项：关闭弹框后交给submitListener
 */
class ReportOptionThreeClickListener implements View.OnClickListener {

    final ReportSettingDialog dialog;

    ReportOptionThreeClickListener(ReportSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.submitListener != null) {
            dialog.submitListener.onSubmit();
        }
    }
}
