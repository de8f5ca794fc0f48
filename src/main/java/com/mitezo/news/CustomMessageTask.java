package com.mitezo.news;

import com.umeng.message.entity.UMessage;

import com.mitezo.news.util.Logger;

class CustomMessageTask implements Runnable {
    final MessageHandler handler;
    final UMessage message;

    CustomMessageTask(MessageHandler handler, UMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // Only logs the custom payload and title; nothing else is done with the message.
        Logger.logError("PetApplication", "dealWithCustomAction:" + message.custom + " " + message.title);
    }
}
