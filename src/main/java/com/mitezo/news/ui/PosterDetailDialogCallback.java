package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback. The positive path reloads the post info before dismissing, and the negative path only
 * dismisses.
 */
class PosterDetailDialogCallback extends MaterialDialog.ButtonCallback {
    final PosterDetailActivity activity;

    PosterDetailDialogCallback(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The request starts before dismiss, so it runs even as the dialog closes.
        activity.requestPostInfo();
        dialog.dismiss();
    }
}
