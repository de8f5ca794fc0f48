/*
 * HTTP request behind attention actions. Its params are sent as the form body and, after signing
 * by RequestSigner, as headers. Every outcome becomes an AttentionUserEvent on the event bus,
 * tagged with the shareId.
 */
package com.mitezo.news.manager;

import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

class AttentionUserRequest extends SimpleHttpRequest {

    final SocialManager owner;
    final Map params;
    final String shareId;


    AttentionUserRequest(SocialManager owner, int method, String url, String nodeName, Map params, String shareId) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
        this.shareId = shareId;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are signed from the same params map that the body sends, so changing params
        // also changes the signature.
        return RequestSigner.getSignedParams(params);
    }


    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Errors are reported to AttentionUserEvent subscribers as a failure.
        AttentionUserEvent event = new AttentionUserEvent(AttentionUserEvent.ADD_FAIL);
        event.shareId = shareId;
        EventBusHelper.post(event);
    }

    @Override
    protected void onResponse(HttpResult result) {

        // Any response that arrives counts as ADD_SUCCESS here; subscribers read result to judge
        // the server's answer.
        AttentionUserEvent event = new AttentionUserEvent(AttentionUserEvent.ADD_SUCCESS);
        event.result = result;
        event.shareId = shareId;
        EventBusHelper.post(event);

    }

}
