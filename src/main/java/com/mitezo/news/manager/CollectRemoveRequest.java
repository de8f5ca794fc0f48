/*
 * Removes a favourite for FollowManager.removeCollect and behaves like the add request, with the
 * same form params and RequestSigner headers. The success code triggers onSuccess followed by an
 * AppCollectChangeEvent, so removals and additions reach listeners as one event type. Other codes
 * and network errors only call onFailure. The callback is used without a check.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.AppCollectChangeEvent;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * @desc : 取消收藏
 */
class CollectRemoveRequest extends SimpleHttpRequest {

    /** 参数提 */
    final Map params;

    /** 拥有者 */
    final FollowManager owner;

    /** 回调接口 */
    final FollowManager.OperationCallback callback;

    CollectRemoveRequest(FollowManager owner, int method, String url, String nodeName, Map params, FollowManager.OperationCallback callback) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        callback.onFailure();
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
            // 事件分发
            AppCollectChangeEvent oEvent = new AppCollectChangeEvent();
            EventBusHelper.post(oEvent);
        } else {
            callback.onFailure();
        }
    }
}
