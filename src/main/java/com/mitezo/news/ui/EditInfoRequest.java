/*
 * Submits edited profile data for EditInfoActivity, sending params as the form body and, signed by
 * RequestSigner, as the headers. Only a non-success result code reaches the user, as a toast of
 * the server's message. Success and transport errors change nothing on screen.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 提交修改个人资料
 */
class EditInfoRequest extends SimpleHttpRequest {
    final EditInfoActivity activity;
    final Map params;

    EditInfoRequest(EditInfoActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        // Success is silent here; any other code shows result.message exactly as the server sent
        // it.
        if(code != ResultCode.SUCCESS) {
            activity.showToast(result.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }
}
