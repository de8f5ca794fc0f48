/*
 * Passes the activity's result to the QQ login handler, then removes itself from the activity, so
 * one listener serves a single login attempt and later results don't reach this handler.
 */
package com.mitezo.news.ui.view;

import android.content.Intent;

import cn.markmjw.platform.login.qq.QQLoginHandler;

import com.mitezo.news.ui.protocol.ILifecycleListener;

class LoginQqResultListener implements ILifecycleListener {
    final LoginDialog dialog;
    final QQLoginHandler handler;

    LoginQqResultListener(LoginDialog loginDialog, QQLoginHandler qqLoginHandler) {
        dialog = loginDialog;
        handler = qqLoginHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.onActivityResult(requestCode, resultCode, data);
        dialog.mActivity.setLifecycleListener(null);
    }
}
