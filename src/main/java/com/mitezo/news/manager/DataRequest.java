/*
 * Request with no feedback, used by ArticleReadReporter. It sends params as form fields, builds
 * its headers from RequestSigner over the same map, and ignores both the response and any error,
 * so callers learn nothing of the outcome.
 */
package com.mitezo.news.manager;

import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

final class DataRequest extends SimpleHttpRequest {

    final Map params;

    DataRequest(int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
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
    protected void onResponse(HttpResult<String> result) {

    }

    @Override
    protected void onErrorResponse(Exception error) {

    }
}
