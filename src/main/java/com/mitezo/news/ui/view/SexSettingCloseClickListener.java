package com.mitezo.news.ui.view;

import android.view.View;

/**
 * 关闭性别选择弹框
 */
class SexSettingCloseClickListener implements View.OnClickListener {

    final SexSettingDialog dialog;

    SexSettingCloseClickListener(SexSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
