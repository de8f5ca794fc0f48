/*
 * Request behind FollowManager.subscribeTopic. Its form params also feed RequestSigner to build
 * the headers. The success code calls onSuccess, while any other code or a network error calls
 * onFailure. Unlike the favourite requests, it posts no event after success.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * @desc : 专题订阅请求
 */
class TopicSubscribeRequest extends SimpleHttpRequest {

    /** 参数提 */
    final Map params;

    /** 拥有者 */
    final FollowManager owner;

    /** 回调 */
    final FollowManager.OperationCallback callback;

    TopicSubscribeRequest(FollowManager owner, int method, String url, String nodeName, Map params, FollowManager.OperationCallback callback) {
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
        // To the caller, a network error is indistinguishable from a non-success code.
        callback.onFailure();
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
