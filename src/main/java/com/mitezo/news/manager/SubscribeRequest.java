package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Channel subscribe request. It reports to the callback only when a response arrives.
 */
class SubscribeRequest extends HttpStringRequest {

    final SubscribeManager owner;
    /** 参数体 */
    final Map params;
    /** 回调 */
    final SubscribeManager.ActionCallback callback;

    SubscribeRequest(SubscribeManager owner, int method, String url, Map params, SubscribeManager.ActionCallback callback) {
        super(method, url);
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
    protected void onResponse(HttpResult<String> result) {
        // Reads result.data before branching, so a null data field throws here and neither
        // callback runs.
        Logger.logError(result.data.toString());
        // Any code other than SUCCESS counts as failure, even if a body came back.
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /**
     * Network errors are not passed to the callback, so the caller is told nothing in that case.
     */
    @Override
    protected void onErrorResponse(Exception error) {

    }
}
