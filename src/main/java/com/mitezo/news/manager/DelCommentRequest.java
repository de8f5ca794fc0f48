/*
 * Posts a comment-id request for CommentManager.deleteComment and maps the result onto a
 * CommentCallback. Headers are signed from the form map. Each outcome clears CommentManager.busy
 * before the callback, so the next deleteComment call is accepted.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 评论操作请求，结果通过回调返回
 */
class DelCommentRequest extends SimpleHttpRequest {

    final CommentManager manager;
    final Map params;
    final CommentManager.CommentCallback callback;

    DelCommentRequest(CommentManager manager, int method, String url, String nodeName, Map params, CommentManager.CommentCallback callback) {
        super(method, url, nodeName);
        this.manager = manager;
        this.params = params;
        this.callback = callback;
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
        // Cleared first; otherwise a callback that starts another request would be dropped by the
        // busy check.
        CommentManager.busy = false;
        this.callback.onFailure();
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        CommentManager.busy = false;

        int code = response.code;
        // Only the success code leads to onSuccess. Other codes are treated the same as a network
        // error.
        if (code == ResultCode.SUCCESS.getCode()) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
    }
}
