package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Channel subscribe request. It reports to the callback on a response and on a network error.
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
        // Logs result.data before branching; a null data field is logged as "null".
        Logger.logError(String.valueOf(result.data));
        // Any code other than SUCCESS counts as failure, even if a body came back.
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /**
     * Network errors are reported to the callback as a failure.
     */
    @Override
    protected void onErrorResponse(Exception error) {
        callback.onFailure();
    }
}
