/*
 * Confirm handler that dismisses the dialog first, then calls its callback's onConfirm if a
 * callback is set.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NormalDialogConfirmListener implements View.OnClickListener {

    final NormalDialog dialog;

    NormalDialogConfirmListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
