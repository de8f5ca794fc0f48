/*
 * Sends a remove-from-favourites POST and publishes a DelCollectEvent. The content id travels with
 * the request so the success event can name it. Both outcomes clear CollectManager.busy.
 */
package com.mitezo.news.manager;

import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 删除收藏请求，结果以 {@link DelCollectEvent} 发布
 */
class DelCollectRequest extends SimpleHttpRequest {

    final CollectManager manager;
    final Map params;
    final long contentId;

    DelCollectRequest(CollectManager manager, int method, String url, String nodeName, Map params, long contentId) {
        super(method, url, nodeName);
        this.manager = manager;
        this.params = params;
        this.contentId = contentId;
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
        // The failure event carries no id, so subscribers cannot tell from it which removal
        // failed.
        CollectManager.busy = false;
        EventBusHelper.post(new DelCollectEvent(DelCollectEvent.DEL_FAIL));
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        CollectManager.busy = false;

        // Posted for any delivered response; checking the server code is left to subscribers
        // through event.result.
        DelCollectEvent event = new DelCollectEvent(DelCollectEvent.DEL_SUCCESS);
        event.result = response;
        event.id = this.contentId;
        EventBusHelper.post(event);
    }
}
