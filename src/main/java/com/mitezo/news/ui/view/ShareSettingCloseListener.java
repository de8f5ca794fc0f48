package com.mitezo.news.ui.view;

import android.view.View;

/**
 * Only closes the dialog; no confirm callback is fired.
 */
class ShareSettingCloseListener implements View.OnClickListener {

    ShareSettingCloseListener(ShareSettingDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        this.dialog.dismiss();
    }

    final ShareSettingDialog dialog;
}
