/*
 * Requests a code for SecondCancleActivity. On a success code it keeps the response cookie as the
 * token, stores the returned session info, confirms with a toast and schedules the countdown. Any
 * other code shows the server's message, and a network error shows a no-network toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class SessionRequest extends HttpGsonRequest<SessionId> {
    final SecondCancleActivity activity;
    final Map params;

    SessionRequest(SecondCancleActivity secondCancleActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = secondCancleActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.buildSignedParams(this.params, false);
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        this.activity.hideLoading();
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            // The cookie is saved before the session info, and both are saved before the countdown
            // is scheduled.
            activity.token = response.cookie;
            this.activity.showToastRes(R.string.tips_code_sended);
            this.activity.sessionInfo = (SessionId) response.data;
            // countdownTask is posted on the activity's handler to run 100 ms later.
            this.activity.handler.postDelayed(this.activity.countdownTask, 100L);
        } else {
            this.activity.showToast(response.message);
        }
        // The confirm button is enabled again after every response, whether or not the code was a
        // success.
        this.activity.confirmButton.setEnabled(true);
    }

    @Override
    protected void onErrorResponse(Exception error) {
        this.activity.hideLoading();
        this.activity.confirmButton.setEnabled(true);
        this.activity.showToastRes(R.string.tips_no_network);
    }
}
