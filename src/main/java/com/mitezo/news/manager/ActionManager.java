/*
 * Singleton that sends user actions to the server and reports each outcome through an
 * ActionCallback.
 */
package com.mitezo.news.manager;

import com.android.volley.Request;
import com.mitezo.news.MyApplication;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * 行为交互管理类
 *
 */
public class ActionManager {

    public interface ActionCallback {
        void onSuccess();

        void onFailure();
    }

    private static ActionManager instance;

    public static ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /**
     * Posts the id with the logged-in user's uid to the notice-delete endpoint; UidRequest calls
     * onSuccess only for a SUCCESS result code, and calls onFailure otherwise or on error.
     */
    public void sendAction(int id, ActionCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        params.put("uid", LoginManager.getInstance(MyApplication.gContext).getUser().id);
        // 1 = POST
        new UidRequest(this, Request.Method.POST, ApiEndpoints.noticeDelUrl, "", params, callback).execute();
    }

}
