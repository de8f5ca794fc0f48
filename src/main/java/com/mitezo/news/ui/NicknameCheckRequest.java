package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 校验注册昵称是否可用
 */
class NicknameCheckRequest extends SimpleHttpRequest {
    final RegisterActivity activity;
    final Map params;

    NicknameCheckRequest(RegisterActivity activity, int method, String url, String nodeName, Map params) {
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
        // An available nickname is silent; a taken one shows the server message.
        if (ResultCode.fromCode(activity, result.code) != ResultCode.SUCCESS) {
            activity.showToast(result.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }
}
