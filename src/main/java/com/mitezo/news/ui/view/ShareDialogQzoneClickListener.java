/*
 * On a tap, and only when a platform listener exists, dismisses the share dialog and then reports
 * the QZONE channel. Without a listener the tap is ignored.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.api.ShareChannel;

class ShareDialogQzoneClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogQzoneClickListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        ShareChannel platform = ShareChannel.QZONE;
        if (dialog.platformClickListener != null && platform != null) {
            dialog.dismiss();
            dialog.platformClickListener.onPlatformClick(platform);
        }
    }
}
