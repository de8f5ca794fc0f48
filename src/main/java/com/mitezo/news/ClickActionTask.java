package com.mitezo.news;

import android.content.Context;

import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.util.Logger;
import com.umeng.message.entity.UMessage;

import java.util.Map;

class ClickActionTask implements Runnable {
    final ClickHandler handler;
    final UMessage message;
    final Context context;

    ClickActionTask(ClickHandler handler, UMessage message, Context context) {
        this.handler = handler;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        Logger.logError("PetApplication", "dealWithCustomAction:" + message.custom + " " + message.title);
        // "id" and "type" must parse as numbers. If they are missing or malformed the call throws,
        // the error is logged and nothing opens.
        Map<String, String> map = message.extra;
        try {
            long id = Long.valueOf(map.get("id"));
            int type = Integer.valueOf(map.get("type"));
            String title = map.get("title");
            String url = map.get("url");
            // If any activity is alive, the target page starts directly. Otherwise MainActivity is
            // launched with the same data.
            if (handler.application.mActivities.size() >= 1) {
                MyApplication.toOurApp(context, type, title, url, id);
            } else {
                MainActivity.launch(context, id, type, url, title);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
