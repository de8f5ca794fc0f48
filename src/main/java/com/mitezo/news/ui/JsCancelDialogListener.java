/*
 * Dialog button handler for MeetingChromeClient that dismisses the dialog and, when one is set,
 * cancels the activity's pending JavaScript result.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class JsCancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final MeetingWebViewActivity.MeetingChromeClient owner;

    JsCancelDialogListener(MeetingWebViewActivity.MeetingChromeClient meetingChromeClient) {
        owner = meetingChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (owner.activity.pendingJsResult != null) {
            owner.activity.pendingJsResult.cancel();
        }
    }
}
