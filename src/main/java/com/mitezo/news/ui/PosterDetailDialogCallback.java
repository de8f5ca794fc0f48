package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback. The d path reloads the post info before dismissing, and the b path only
 * dismisses.
 */
class PosterDetailDialogCallback extends MaterialDialog.b_2 {
    final PosterDetailActivity activity;

    PosterDetailDialogCallback(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void d(MaterialDialog dialog) {
        // The request starts before dismiss, so it runs even as the dialog closes.
        activity.requestPostInfo();
        dialog.dismiss();
    }
}
