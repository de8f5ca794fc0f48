/*
 * Sends the edited channel id lists. The params map goes out as form fields and is also handed to
 * RequestSigner for the headers. Both the server's reply and any error are only written to the log
 * under the ChannelManager tag, so nothing reaches the caller.
 */
package com.mitezo.news.manager;

import android.util.Log;

import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;

import java.util.Map;

/**
 * @desc : 频道数据保存请求
 */
class ChannelSaveRequest extends HttpStringRequest {

    /** 拥有者 */
    final ChannelManager owner;

    /** 数据 */
    final Map params;

    ChannelSaveRequest(ChannelManager owner, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        Log.i("ChannelManager", result.data);
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // String.valueOf turns a null message into the text "null".
        Log.i("ChannelManager", String.valueOf(error.getMessage()));
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
