/*
 * Positive-button handler for a dialog raised by the meeting page's chrome client. It closes the
 * dialog, then confirms the page's pending JavaScript result if there is one.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final MeetingWebViewActivity.MeetingChromeClient client;

    ConfirmDialogListener(MeetingWebViewActivity.MeetingChromeClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The null check covers a dialog shown while no JavaScript result is waiting.
        if (client.activity.pendingJsResult != null) {
            client.activity.pendingJsResult.confirm();
        }
    }
}
