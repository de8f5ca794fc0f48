/*
 * Sends a comment with signed headers built from the form parameters, plus the cookie held on the
 * activity; ImageCodeRequest stores that cookie there after fetching the image code. On success it
 * shows a toast, reports an analytics event with the comment text, posts a SendCommentEvent on the
 * event bus and closes the activity. Any other result or a network error shows a failure toast.
 * Every path re-enables the submit button.
 */
package com.mitezo.news.ui.politics;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;
import com.galnetra.analytics.LocationReporter;

import java.util.Map;

class CommentSubmitRequest extends SimpleHttpRequest {
    final PoliticsCommentActivity activity;
    final Map params;
    final String comment;

    CommentSubmitRequest(PoliticsCommentActivity activity, int method, String url, String nodeName, Map params,
            String comment) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.comment = comment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestSigner.getSignedParams(this.params);
        // 日志中不输出会话 Cookie
        Logger.logError(headers.toString());
        headers.put("Cookie", this.activity.cookie);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        this.activity.tvSubmit.setEnabled(true);
        this.activity.showToast("评论失败");
        // onCommentFailed runs only on a transport error, not when the server answers with a
        // failure code.
        this.activity.onCommentFailed();
    }

    @Override
    protected void onResponse(HttpResult result) {
        if (ResultCode.fromCode(this.activity, result.code) == ResultCode.SUCCESS) {
            this.activity.showToast("评论成功");
            ArrayMap<String, String> eventParams = new ArrayMap<>();
            eventParams.put("comment", this.comment);
            LocationReporter.onEvent("comment", eventParams, true);
            EventBusHelper.post(new SendCommentEvent(SendCommentEvent.SEND_SUCCESS));
            this.activity.finish();
        } else if (!TextUtils.isEmpty(result.message)) {
            this.activity.showToast(result.message);
        } else {
            this.activity.showToast("评论失败");
        }

        this.activity.tvSubmit.setEnabled(true);
    }
}
