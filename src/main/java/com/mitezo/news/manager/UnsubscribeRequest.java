/*
 * Request behind SubscribeManager.unsubscribe, built with the base constructor that takes no node
 * name. It logs the whole result, then calls onSuccess for the success code and onFailure for any
 * other code. Params go out as form fields and also feed RequestSigner for the headers.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

class UnsubscribeRequest extends HttpStringRequest {

    final SubscribeManager owner;

    final Map params;

    final SubscribeManager.ActionCallback callback;

    UnsubscribeRequest(SubscribeManager owner, int method, String url, Map params, SubscribeManager.ActionCallback callback) {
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
        // Unlike SubscribeRequest, this logs result.toString() rather than only the data field, so
        // result must be non-null.
        Logger.logError(result.toString());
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
