/*
 * Posts a new comment and publishes the outcome as a SendCommentEvent. Headers are signed from the
 * same parameter map used as the form body. On a response it first reports a "comment" analytics
 * event, then empties the stored "comment" and "comment_page" preference strings, then posts the
 * success event. On error it posts only the failure event.
 */
package com.mitezo.news.manager;

import android.support.v4.util.ArrayMap;

import com.mitezo.news.MyApplication;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.PreferenceStore;

import java.util.Map;

/**
 * 发表评论请求，结果以 {@link SendCommentEvent} 发布
 */
class CommentRequest extends HttpGsonRequest<CommentResult> {

    final CommentManager manager;
    final Map params;
    /**
     * Kept for the analytics event, which records the text that was sent.
     */
    final String content;

    CommentRequest(CommentManager manager, int method, String url, String nodeName, Map params, String content) {
        super(method, url, nodeName);
        this.manager = manager;
        this.params = params;
        this.content = content;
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
        EventBusHelper.post(new SendCommentEvent(SendCommentEvent.SEND_FAIL));
    }

    @Override
    protected void onResponse(HttpResult response) {
        // This local map shadows the params field. It holds only analytics data and is not sent to
        // the comment endpoint.
        ArrayMap<String, String> params = new ArrayMap<>();
        if (LoginManager.getInstance(MyApplication.gContext).isLoggedIn()) {
            params.put("userid", LoginManager.getInstance(MyApplication.gContext).getLoginInfo().user.userid);
        }
        params.put("comment", content);
        com.galnetra.analytics.LocationReporter.onEvent("comment", params, true);
        
        SendCommentEvent event = new SendCommentEvent(SendCommentEvent.SEND_SUCCESS);
        event.result = response;
        // The stored strings are emptied before the event is posted, so a subscriber that reads
        // them sees the cleared values.
        PreferenceStore.getInstance().putString("comment", "");
        PreferenceStore.getInstance().putString("comment_page", "");
        EventBusHelper.post(event);
    }
}
