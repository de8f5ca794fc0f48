/*
 * Cancel handler that only dismisses the dialog and never calls its confirm callback.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NormalDialogCancelListener implements View.OnClickListener {

    final NormalDialog dialog;

    NormalDialogCancelListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
