/*
 * When the share dialog has a platform listener, a tap closes the dialog and then passes the
 * WECHAT channel to it. Otherwise the dialog stays open.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.api.ShareChannel;

class ShareDialogWechatClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogWechatClickListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        ShareChannel platform = ShareChannel.WECHAT;
        if (dialog.platformClickListener != null && platform != null) {
            dialog.dismiss();
            dialog.platformClickListener.onPlatformClick(platform);
        }
    }
}
