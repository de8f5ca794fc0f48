/*
 * A click listener that closes the ShareDialog it holds when any view it is attached to is
 * clicked.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareDialogDismissListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
