package com.mitezo.news.ui;

import android.content.DialogInterface;

/**
 * 权限说明对话框的取消按钮：只关闭对话框
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseChooseActivity activity;

    DismissDialogListener(BaseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
