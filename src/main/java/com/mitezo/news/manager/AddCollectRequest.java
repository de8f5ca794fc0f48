/*
 * Sends an add-to-favourites POST and publishes the result on the EventBus as an AddCollectEvent.
 * Headers are signed from the form parameters. Both completion paths reset CollectManager.busy, so
 * later collect calls are no longer dropped.
 */
package com.mitezo.news.manager;

import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 添加收藏请求，结果以 {@link AddCollectEvent} 发布
 */
class AddCollectRequest extends SimpleHttpRequest {

    final CollectManager manager;
    final Map params;
    /**
     * Copied into the success event so subscribers know which content the result belongs to.
     */
    final long contentId;

    AddCollectRequest(CollectManager manager, int method, String url, String nodeName, Map params, long contentId) {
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
        CollectManager.busy = false;
        EventBusHelper.post(new AddCollectEvent(AddCollectEvent.ADD_FAIL));
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        CollectManager.busy = false;

        // Success here means only that a response arrived; the server's result code is left for
        // subscribers to inspect through event.result.
        AddCollectEvent event = new AddCollectEvent(AddCollectEvent.ADD_SUCCESS);
        event.result = response;
        event.id = this.contentId;
        EventBusHelper.post(event);
    }
}
