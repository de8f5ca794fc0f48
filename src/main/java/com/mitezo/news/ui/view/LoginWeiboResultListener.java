/*
 * Passes the activity's result to the Weibo login handler, then clears itself from the activity,
 * so each listener serves one login attempt and later activity results no longer reach this
 * handler.
 */
package com.mitezo.news.ui.view;

import android.content.Intent;

import cn.markmjw.platform.login.weibo.WeiboLoginHandler;

import com.mitezo.news.ui.protocol.ILifecycleListener;

class LoginWeiboResultListener implements ILifecycleListener {
    final LoginDialog dialog;

    final WeiboLoginHandler handler;

    LoginWeiboResultListener(LoginDialog loginDialog, WeiboLoginHandler weiboLoginHandler) {
        dialog = loginDialog;
        handler = weiboLoginHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.onActivityResult(requestCode, resultCode, data);
        dialog.mActivity.setLifecycleListener(null);
    }
}
