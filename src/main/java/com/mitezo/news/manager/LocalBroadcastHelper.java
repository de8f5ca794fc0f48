/*
 * Thin wrappers over LocalBroadcastManager, bound to the application context, so broadcasts stay
 * inside this app's process and callers need no Context of their own. unregister takes the same
 * receiver object that was passed to register.
 */
package com.mitezo.news.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.mitezo.news.MyApplication;

/**
 * @desc : 本地广播辅助
 */
public class LocalBroadcastHelper {

    /**
     * 注册本地监听
     * @param receiver
     * @param filter
     */
    public static void register(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(MyApplication.gContext).registerReceiver(receiver, filter);
    }

    /**
     * 注销本地广播
     * @param receiver
     */
    public static void unregister(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MyApplication.gContext).unregisterReceiver(receiver);
    }

    /**
     * 发送本地广播
     *
     * @param intent
     */
    public static void send(Intent intent) {
        LocalBroadcastManager.getInstance(MyApplication.gContext).sendBroadcast(intent);
    }
}
