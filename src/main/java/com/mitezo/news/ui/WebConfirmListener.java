/*
 * Dialog button handler for a web page's JavaScript prompt. It closes the dialog and confirms the
 * pending JsResult, if there is one.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class WebConfirmListener implements DialogInterface.OnClickListener {
    final CusWebViewActivity.BrowserChromeClient owner;

    WebConfirmListener(CusWebViewActivity.BrowserChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // jsResult lives on the activity and may be null, so it is checked before confirm is
        // called.
        if (owner.activity.jsResult != null) {
            owner.activity.jsResult.confirm();
        }
    }
}
