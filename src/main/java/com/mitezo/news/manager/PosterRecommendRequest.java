/*
 * Request behind post recommendation. Its params are sent as the body and, once signed, as
 * headers, and the outcome is posted as a PosterRecommendEvent.
 */
package com.mitezo.news.manager;

import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

class PosterRecommendRequest extends SimpleHttpRequest {

    final SocialManager owner;
    final Map params;
    final String shareId;


    PosterRecommendRequest(SocialManager owner, int method, String url, String nodeName, Map params, String shareId) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
        this.shareId = shareId;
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
    protected void onErrorResponse(Exception e) {
        // The failure event carries only the code; shareId, message and result stay null.
        EventBusHelper.post(new PosterRecommendEvent(PosterRecommendEvent.ADD_FAIL));
    }

    @Override
    protected void onResponse(HttpResult result) {

        PosterRecommendEvent event = new PosterRecommendEvent(PosterRecommendEvent.ADD_SUCCESS);
        event.result = result;
        // Any response counts as ADD_SUCCESS; the server message and the shareId are copied onto
        // the event.
        event.message = result.message;
        event.shareId = shareId;
        EventBusHelper.post(event);

    }

}
