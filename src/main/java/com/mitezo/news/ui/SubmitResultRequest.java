/*
 * Submits a result for SubHomeActivity with headers signed from the body params. A success code
 * sets the activity's result to RESULT_OK, while failure codes and network errors leave the result
 * untouched.
 */
package com.mitezo.news.ui;

import android.app.Activity;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class SubmitResultRequest extends HttpGsonRequest<HttpResult> {
    final SubHomeActivity activity;
    final Map params;

    SubmitResultRequest(SubHomeActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Signed from the same map that getParams returns, so headers and body stay consistent.
        Map<String, String> _headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(_headers.toString());
        return _headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult result) {
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            // Only the result code is set here. The activity is not finished, so RESULT_OK reaches
            // the caller whenever the activity later closes.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * A network error is swallowed silently, leaving whatever result was set before.
     */
    @Override
    protected void onErrorResponse(Exception e) {
    }
}
