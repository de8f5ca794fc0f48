/*
 * Loads the category channel lists for ChannelManager. The params map is sent as form fields and
 * is also given to RequestSigner to build the headers. A successful response becomes the owner's
 * cached channels, which getChannels then returns. The callback is optional, and when present it
 * always hears back through onSuccess, with null marking failure.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * @desc : 分类数据请求
 */
class CategoryRequest extends HttpGsonRequest<CateChannels> {

    /** 拥有者 */
    final ChannelManager owner;
    /** 参数体 */
    final Map params;
    /** 回调 */
    final ChannelManager.ChannelsCallback callback;

    CategoryRequest(ChannelManager owner, int method, String url, String nodeName, Map params, ChannelManager.ChannelsCallback callback) {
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
    protected void onResponse(HttpResult<CateChannels> result) {
        // The owner's cache is replaced only on success. Other codes leave the old channels and are
        // reported as onSuccess(null), like errors.
        if (result.code == ResultCode.SUCCESS.getCode()) {
            this.owner.channels = result.data;
            if (callback != null) {
                callback.onSuccess(result.data);
            }
        } else if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // A network error looks the same to the caller as a non-success code: onSuccess(null),
        // with the cached channels left as they were.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
