package com.mitezo.news.ui.view;

import android.view.View;

/**
 * 选择“女”：把“女”交给listener后关闭弹框
 */
class FemaleOptionClickListener implements View.OnClickListener {

    final SexSettingDialog dialog;

    FemaleOptionClickListener(SexSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSexSelected("女");
        }
        dialog.dismiss();
    }
}
