/*
 * Dialog button handler that dismisses the dialog and then cancels the owning fragment's pending
 * JavaScript result, if one is held.
 */
package com.mitezo.news.ui.fragment;

import android.content.DialogInterface;

class CancelPayDialogListener implements DialogInterface.OnClickListener {
    final MediaWebViewFragment.ChromeClient chromeClient;

    CancelPayDialogListener(MediaWebViewFragment.ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The null check covers a dialog closed while no JavaScript result is waiting.
        if (chromeClient.fragment.pendingJsResult != null) {
            chromeClient.fragment.pendingJsResult.cancel();
        }
    }
}
