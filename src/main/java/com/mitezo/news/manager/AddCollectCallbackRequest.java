/*
 * Sends an add-to-favourites POST and reports the outcome through a CollectManager.CollectCallback
 * instead of an event. Its headers are signed from the same parameter map that is sent as the form
 * body. Both completion paths clear CollectManager.busy, so the manager accepts the next collect
 * call.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 添加收藏请求，结果通过回调返回
 */
class AddCollectCallbackRequest extends SimpleHttpRequest {

    final CollectManager manager;
    final Map params;
    final CollectManager.CollectCallback callback;

    AddCollectCallbackRequest(CollectManager manager, int method, String url, String nodeName, Map params, CollectManager.CollectCallback callback) {
        super(method, url, nodeName);
        this.manager = manager;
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
        // Busy is cleared before the callback runs, so the callback itself may start another add
        // or remove without being dropped.
        CollectManager.busy = false;
        this.callback.onFailure();
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        CollectManager.busy = false;

        int code = response.code;
        // Only the server's success code counts; a delivered response carrying any other code is
        // still reported as a failure.
        if (code == ResultCode.SUCCESS.getCode()) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
    }
}
