/*
 * Sends a remove-from-favourites POST and reports the outcome through a
 * CollectManager.CollectCallback. Headers are signed from the form parameters. Both completion
 * paths clear CollectManager.busy before calling back.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 删除收藏请求，结果通过回调返回
 */
class DelCollectCallbackRequest extends SimpleHttpRequest {

    final CollectManager manager;
    final Map params;
    final CollectManager.CollectCallback callback;

    DelCollectCallbackRequest(CollectManager manager, int method, String url, String nodeName, Map params, CollectManager.CollectCallback callback) {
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
        // Reset first so a failure callback can retry at once instead of being ignored by the busy
        // check.
        CollectManager.busy = false;
        this.callback.onFailure();
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        CollectManager.busy = false;

        int code = response.code;
        // Any code other than the success code goes to onFailure, even though a response was
        // delivered.
        if (code == ResultCode.SUCCESS.getCode()) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
    }
}
