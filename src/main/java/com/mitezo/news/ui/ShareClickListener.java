/*
 * Opens the invite share dialog, creating it on the first tap and reusing the same dialog
 * afterwards.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.ui.view.ShareDialog;

class ShareClickListener implements View.OnClickListener {
    final InviteActivity activity;

    ShareClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.shareDialog == null) {
            this.activity.shareDialog = ShareDialog.create(this.activity);
        }
        // A new SharePlatformListener is attached on every tap, replacing the previous one before
        // the dialog is shown.
        this.activity.shareDialog.setOnPlatformClickListener(new SharePlatformListener(this));
        this.activity.shareDialog.show();
    }
}
