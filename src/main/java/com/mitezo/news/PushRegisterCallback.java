package com.mitezo.news;

import android.content.Intent;

import com.umeng.message.IUmengRegisterCallback;

/**
 * Success and failure send the same UPDATE_STATUS_ACTION, so receivers cannot tell them apart from
 * the intent.
 */
class PushRegisterCallback implements IUmengRegisterCallback {
    final MyApplication app;

    PushRegisterCallback(MyApplication application) {
        app = application;
    }

    @Override
    public void onFailure(String s, String s1) {
        app.sendBroadcast(new Intent(MyApplication.UPDATE_STATUS_ACTION));
    }

    @Override
    public void onSuccess(String s) {
        app.sendBroadcast(new Intent(MyApplication.UPDATE_STATUS_ACTION));
    }
}
