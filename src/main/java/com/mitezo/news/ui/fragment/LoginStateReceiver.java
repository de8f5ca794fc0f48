/*
 * Broadcast receiver that reruns CollectListFragment.onLazyLoad when a login or logout broadcast
 * arrives, unless the host reports its lazy load as still pending.
 */
package com.mitezo.news.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登陆状态监听器
 */
class LoginStateReceiver extends BroadcastReceiver {
    final CollectListFragment host;

    LoginStateReceiver(CollectListFragment fragment) {
        host = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only these two actions trigger a reload; any other action is ignored.
        if ("com.fuling.news.LoginManager.LOGIN".equals(action) || "com.fuling.news.LoginManager.LOGOUT".equals(action)) {
            if (host.isLazyLoadPending()) {
                return;
            }
            host.onLazyLoad();
        }
    }
}
