package com.mitezo.news.ui;

import android.app.Activity;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Marks the author's notices read (noticeAuthorUrl); on success the activity result is OK.
 */
class AuthorNoticeReadRequest extends HttpGsonRequest<HttpResult> {
    final PersonalHomePageActivity activity;
    final Map<String, String> params;

    AuthorNoticeReadRequest(PersonalHomePageActivity activity, int method, String url, String nodeName, Map<String, String> params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headersMap = RequestSigner.getSignedParams(params);
        Logger.logError(headersMap.toString());
        return headersMap;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult result) {
        // Any other code is ignored, and so is a network error, leaving the result unset.
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
    }
}
