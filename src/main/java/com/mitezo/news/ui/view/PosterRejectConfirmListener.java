/*
 * Confirm handler for the reject dialog. It dismisses the dialog first, then calls onReject on the
 * dialog's listener when one is set.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class PosterRejectConfirmListener implements View.OnClickListener {

    final PosterRejectDialog dialog;

    PosterRejectConfirmListener(PosterRejectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onReject();
        }
    }
}
