/*
 * Runs a claim for ClaimManager, with form params that also feed RequestSigner for the headers. A
 * network error yields a fixed fallback message. The success code passes the server's message to
 * onSuccess. Any other code passes the server's message to onFailure, or the fallback when that
 * message is missing. The callback is used without a null check, so it must be non-null.
 */
package com.mitezo.news.manager;

import android.text.TextUtils;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * @desc : 申领相关请求
 */
class ClaimRequest extends SimpleHttpRequest {

    /** 拥有者 */
    final ClaimManager owner;
    /** 数据体 */
    final Map params;
    /** 回调 */
    final ClaimManager.CollectCallback callback;

    /**
     * The node name goes to the base request. The callback receives a message on every path.
     */
    ClaimRequest(ClaimManager owner, int method, String url, String nodeName, Map params, ClaimManager.CollectCallback callback) {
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
        callback.onFailure("领取失败");
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess(result.message);
        } else {
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the fixed message.
            if (!TextUtils.isEmpty(result.message)) {
                callback.onFailure(result.message);
            } else {
                callback.onFailure("领取失败");
            }
        }
    }
}
