/*
 * Registered on LoginActivity while the QQ login screen is open. It passes the returned activity
 * result to the QQ handler, then unregisters itself so it runs only once.
 */
package com.mitezo.news.ui;

import android.content.Intent;

import cn.markmjw.platform.login.qq.QQLoginHandler;

import com.mitezo.news.ui.protocol.ILifecycleListener;

class LoginQQListener implements ILifecycleListener {

    final LoginActivity activity;
    final QQLoginHandler handler;

    LoginQQListener( LoginActivity activity, QQLoginHandler handler ) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // The result is forwarded before the listener is cleared, so the handler always sees the
        // callback it was waiting for.
        handler.onActivityResult( requestCode, resultCode, data );
        activity.setLifecycleListener( null );
    }
}
