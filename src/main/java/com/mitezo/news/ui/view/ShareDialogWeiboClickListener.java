/*
 * When a platform listener is present, a tap dismisses the share dialog and then reports the WEIBO
 * channel. Otherwise the tap leaves the dialog open.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.api.ShareChannel;

class ShareDialogWeiboClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogWeiboClickListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        ShareChannel platform = ShareChannel.WEIBO;
        if (dialog.platformClickListener != null && platform != null) {
            dialog.dismiss();
            dialog.platformClickListener.onPlatformClick(platform);
        }
    }
}
