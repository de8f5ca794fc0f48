/*
 * Registered on LoginActivity while the Weibo login screen is open. It hands the returned activity
 * result to the Weibo handler, then removes itself from the activity so it runs only once.
 */
package com.mitezo.news.ui;

import android.content.Intent;

import cn.markmjw.platform.login.weibo.WeiboLoginHandler;

import com.mitezo.news.ui.protocol.ILifecycleListener;

class LoginWeiboListener implements ILifecycleListener {

    final LoginActivity activity;
    final WeiboLoginHandler handler;

    LoginWeiboListener( LoginActivity activity, WeiboLoginHandler handler ) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Forwarding comes before clearing the listener, so the handler receives this result
        // before the activity stops routing results here.
        handler.onActivityResult( requestCode, resultCode, data );
        activity.setLifecycleListener( null );
    }
}
