package com.mitezo.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class ClickHandler extends UmengNotificationClickHandler {
    final MyApplication application;

    ClickHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        // Posted to the main looper so the page is started from the main thread.
        new Handler(Looper.getMainLooper()).post(new ClickActionTask(this, message, context));
    }
}
