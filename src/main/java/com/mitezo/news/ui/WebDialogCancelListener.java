/*
 * Negative button of a dialog tied to the activity's jsResult. It dismisses the dialog, then
 * cancels the pending result.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class WebDialogCancelListener implements DialogInterface.OnClickListener {
    final TranslucentWebViewActivity.JsDialogContext webContext;

    WebDialogCancelListener(TranslucentWebViewActivity.JsDialogContext webContext) {
        this.webContext = webContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // When jsResult is null, only the dialog is dismissed.
        if (this.webContext.activity.jsResult != null) {
            this.webContext.activity.jsResult.cancel();
        }
    }
}
