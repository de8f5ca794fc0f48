/*
 * Fetches the about-us data for AboutUsActivity. The same parameter map goes out as the form body
 * and, passed through RequestSigner, as the request headers. The response code is mapped through
 * ResultCode, and only SUCCESS does anything here, handing the decoded Bean to showInfo;
 * onErrorResponse is empty, so a failed request leaves the screen as it was.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.Bean;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class AboutUsRequest extends HttpGsonRequest<Bean> {

    final AboutUsActivity activity;
    final Map params;

    AboutUsRequest(AboutUsActivity context, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = context;
        this.params = params;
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
    protected void onResponse(HttpResult<Bean> result) {
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        switch (resultCode) {
            case SUCCESS:
                activity.showInfo(result.data);
                break;
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }

}
