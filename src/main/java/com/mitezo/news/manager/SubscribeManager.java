/*
 * Subscribes and unsubscribes channels by id. Each call puts cid into a new form map and runs
 * SubscribeRequest or UnsubscribeRequest against its endpoint. Both report through ActionCallback:
 * onSuccess for the success code, and onFailure for any other code or a network error. getInstance
 * creates the instance lazily.
 */
package com.mitezo.news.manager;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 频道订阅管理者
 */
public class SubscribeManager {

    private static SubscribeManager instance;

    public static SubscribeManager getInstance() {
        if (instance == null) {
            instance = new SubscribeManager();
        }

        return instance;
    }

    /**
     * 订阅指定频道
     *
     * @param cid
     * @param callback
     */
    public void subscribe(String cid, ActionCallback callback) {
        Map<String, String> params = new HashMap<>();
        // cid is stored exactly as given, and a null cid goes into the map as a null value.
        params.put("cid", cid);
        SubscribeRequest request = new SubscribeRequest(this, Request.Method.POST, ApiEndpoints.channelSubscribeUrl, params, callback);
        request.execute();
    }

    /**
     * 取消订阅
     *
     * @param cid
     * @param callback
     */
    public void unsubscribe(String cid, ActionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        UnsubscribeRequest request = new UnsubscribeRequest(this, Request.Method.POST, ApiEndpoints.channelUnsubscribeUrl, params, callback);
        request.execute();
    }

    /**
     * 事件回调
     */
    public interface ActionCallback {
        void onSuccess();
        void onFailure();
    }
}
