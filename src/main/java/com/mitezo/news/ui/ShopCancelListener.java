/*
 * Cancel button of a web page's JavaScript dialog: it dismisses the dialog and cancels the
 * activity's pending JS result, if there is one.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class ShopCancelListener implements DialogInterface.OnClickListener{
    final ShopWebViewActivity.WebChromeDelegate delegate;
    ShopCancelListener(ShopWebViewActivity.WebChromeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (delegate.activity.pendingJsResult != null) {
            delegate.activity.pendingJsResult.cancel();
        }
    }
}
