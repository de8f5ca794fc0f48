/*
 * Starts topic subscribe and unsubscribe requests and favourite add and remove requests, each a
 * POST carrying one id field. Every method builds a fresh params map, picks the matching request
 * class and endpoint, and runs it. Results arrive later through OperationCallback, as onSuccess
 * for the success code and onFailure for other codes or network errors. Only the favourite
 * requests also post an AppCollectChangeEvent on success.
 */
package com.mitezo.news.manager;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;

/**
 * @desc : 关注管理
 */
public class FollowManager {

    private static FollowManager instance;

    public static FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }

        return instance;
    }

    /**
     * 取消专题订阅
     *
     * @param topicId Topic Id 专题Id
     * @param callback
     */
    public void unsubscribeTopic(int topicId, OperationCallback callback) {
        // topic_id is the decimal string of the int, so 12 becomes "12".
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", String.valueOf(topicId));
        TopicUnsubscribeRequest request = new TopicUnsubscribeRequest(this, Request.Method.POST, ApiEndpoints.topicUnsubscribeUrl, "", params, callback);
        request.execute();
    }

    /**
     * 取消收藏
     *
     * @param sid
     * @param callback
     */
    public void removeCollect(int sid, OperationCallback callback) {
        // The favourite calls send the key sid, while the topic calls send topic_id.
        Map<String, String> params = new HashMap<>();
        params.put("sid", String.valueOf(sid));
        CollectRemoveRequest request = new CollectRemoveRequest(this, Request.Method.POST, ApiEndpoints.collectRemoveUrl, "", params, callback);
        request.execute();
    }

    /**
     * 收藏
     *
     * @param sid
     * @param callback
     */
    public void addCollect(int sid, OperationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", String.valueOf(sid));
        CollectAddRequest request = new CollectAddRequest(this, Request.Method.POST, ApiEndpoints.collectAddUrl, "", params, callback);
        request.execute();
    }

    /**
     * 订阅专题
     *
     * @param topicId Topic Id， 专题Id
     * @param callback
     */
    public void subscribeTopic(int topicId, OperationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", String.valueOf(topicId));
        // The callback is handed to the request and may be called after this method has already
        // returned.
        TopicSubscribeRequest request = new TopicSubscribeRequest(this, Request.Method.POST, ApiEndpoints.topicSubscribeUrl, "", params, callback);
        request.execute();
    }

    /**
     * 操作回调
     */
    public interface OperationCallback {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 操作失败
         */
        void onFailure();
    }
}
