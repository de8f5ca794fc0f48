/*
 * Request used by ActionManager that sends its params as the body and as signed headers, then
 * turns the server reply into an ActionCallback call.
 */
package com.mitezo.news.manager;

import android.text.TextUtils;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

class UidRequest extends SimpleHttpRequest {

    final ActionManager owner;
    final Map params;
    final ActionManager.ActionCallback callback;

    UidRequest(ActionManager owner, int method, String url, String nodeName, Map params, ActionManager.ActionCallback callback) {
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
    protected void onErrorResponse(Exception e) {
        // Any error reported by SimpleHttpRequest goes to onFailure.
        callback.onFailure();
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        // Only a code equal to ResultCode.SUCCESS counts as success; every other code calls
        // onFailure, whatever the message holds.
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
        } else {
            if (TextUtils.isEmpty(result.message)) {
                callback.onFailure();
            } else {
                callback.onFailure();
            }
        }
    }

}
