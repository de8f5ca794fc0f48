/*
 * Loads one notice message as a parsed NoticeMessage for NoticeSysSecondActivity, sending the
 * params as the body and, signed, as the headers. On success it records the message's rid as the
 * activity's postId and writes the message text and creation time into the activity's two text
 * views. A transport error puts the activity into its error state and shows a request-failed
 * toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.message.NoticeMessage;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.manager.RequestSigner;

import java.util.Map;

class NoticeMessageRequest extends HttpGsonRequest<NoticeMessage> {
    final NoticeSysSecondActivity activity;
    final Map params;

    NoticeMessageRequest(NoticeSysSecondActivity noticeSysSecondActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = noticeSysSecondActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(this.params);
        Logger.logDebug(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception exc) {
        this.activity.showErrorState();
        this.activity.showToastRes(R.string.request_failed);
    }

    @Override
    protected void onResponse(HttpResult<NoticeMessage> httpResult) {
        // A non-success code is ignored, so the activity's views keep whatever state they held
        // before the request.
        if (ResultCode.fromCode(this.activity, httpResult.code) == ResultCode.SUCCESS) {
            this.activity.showLoadingState();
            this.activity.postId = httpResult.data.rid;
            this.activity.contentText.setText(httpResult.data.msg);
            this.activity.timeText.setText(httpResult.data.create_time);
        }
    }
}
