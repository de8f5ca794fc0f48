/*
 * On a tap, starts Weibo login for its dialog and then, if a platform listener is set, reports the
 * Weibo channel to it.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.api.ShareChannel;

class LoginWeiboClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginWeiboClickListener(LoginDialog loginDialog) {
        dialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        ShareChannel platform = ShareChannel.WEIBO;
        dialog.loginWeibo();
        if (dialog.mListener != null && platform != null) {
            dialog.mListener.onPlatformClick(platform);
        }
    }
}
