package com.mitezo.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class MessageHandler extends UmengMessageHandler {
    final MyApplication application;

    MessageHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {
        // The message is handled on the main looper rather than on the calling thread.
        new Handler(Looper.getMainLooper()).post(new CustomMessageTask(this, message));
    }
}
