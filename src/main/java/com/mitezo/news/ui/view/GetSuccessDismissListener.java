package com.mitezo.news.ui.view;

import android.view.View;

/**
 * 点内容区域关闭弹框
 */
class GetSuccessDismissListener implements View.OnClickListener {

    final GetSuccessDialog dialog;

    GetSuccessDismissListener(GetSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
