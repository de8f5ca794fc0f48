package com.mitezo.news.ui.view;

import android.view.View;

/**
 * 选择“男”：把“男”交给listener后关闭弹框
 */
class MaleOptionClickListener implements View.OnClickListener {

    final SexSettingDialog dialog;

    MaleOptionClickListener(SexSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSexSelected("男");
        }
        dialog.dismiss();
    }
}
