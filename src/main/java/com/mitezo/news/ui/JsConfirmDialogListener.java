/*
 * Dialog button handler for ShopWebViewActivity's WebChromeDelegate that dismisses the dialog and,
 * when one is set, confirms the activity's pending JavaScript result.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class JsConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final ShopWebViewActivity.WebChromeDelegate owner;

    JsConfirmDialogListener(ShopWebViewActivity.WebChromeDelegate chromeClient) {
        owner = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (owner.activity.pendingJsResult != null) {
            owner.activity.pendingJsResult.confirm();
        }
    }
}
