/*
 * Dialog click handler that dismisses the dialog, then confirms the JS result pending on the
 * ChromeClient's fragment; when none is pending it only dismisses.
 */
package com.mitezo.news.ui.fragment;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final MediaWebViewFragment.ChromeClient webHost;

    ConfirmDialogClickListener(MediaWebViewFragment.ChromeClient webHost) {
        this.webHost = webHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (webHost.fragment.pendingJsResult != null) {
            webHost.fragment.pendingJsResult.confirm();
        }
    }
}
