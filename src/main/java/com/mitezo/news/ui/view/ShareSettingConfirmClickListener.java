package com.mitezo.news.ui.view;

import android.view.View;

class ShareSettingConfirmClickListener implements View.OnClickListener {

    ShareSettingConfirmClickListener(ShareSettingDialog dialog) {

        this.dialog = dialog;
    }

    /**
     * Dismisses first, then notifies, so the callback runs with the dialog already closing; a null
     * listener is skipped.
     */
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        if (this.dialog.listener != null) {

            this.dialog.listener.onConfirm();
        }
    }

    final ShareSettingDialog dialog;
}
