/*
 * Fetches a hint for the feedback screen with signed params and passes it to showHint when the
 * server reports success; any other result code and any network error leave the screen unchanged.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class FeedBackRequest extends HttpGsonRequest<FeedBackActivity.FeedBackHint> {
    final FeedBackActivity activity;
    final Map params;
    FeedBackRequest(FeedBackActivity feedBackActivity,int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity=feedBackActivity;
        this.params=params;
    }
    @Override
    public Map<String, String> getHeaders() {
        // Signs the same params map that getParams returns, so headers and body stay consistent.
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
    @Override
    protected void onResponse(HttpResult<FeedBackActivity.FeedBackHint> response) {
        ResultCode resultCode = ResultCode.fromCode(this.activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            // response.data is handed over as is; showHint receives whatever the server returned.
            activity.showHint(response.data);
        }
    }
    @Override
    protected void onErrorResponse(Exception error) {

    }
}
