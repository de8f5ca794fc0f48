package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * Sends the SMS code request. The same params map is both the form body and the input for the
 * signed headers.
 */
class RegisterSmsCodeRequest extends HttpGsonRequest<SessionId> {
    final RegisterActivity activity;
    final Map params;

    RegisterSmsCodeRequest(RegisterActivity registerActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = registerActivity;
        this.params = params;
    }

    @Override
    protected void onResponse(HttpResult<SessionId> httpResult) {
        this.activity.hideLoading();
        // On success the cookie and session are stored and the countdown starts after 100 ms. The
        // send button is re-enabled on every path.
        if (ResultCode.fromCode(this.activity, httpResult.code) == ResultCode.SUCCESS) {
            this.activity.unusedText = httpResult.cookie;
            this.activity.sessionId = httpResult.data;
            this.activity.timer.postDelayed(this.activity.countdownRunnable, 100L);
            this.activity.showToastRes(R.string.send_sms_ok);
        } else {
            this.activity.showToast(httpResult.message);
        }
        this.activity.mSendConfirmTxt.setEnabled(true);
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        this.activity.hideLoading();
        this.activity.mSendConfirmTxt.setEnabled(true);
        this.activity.showToastRes(R.string.send_sms_failed);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are derived from the body params, so the two must come from the same map.
        return RequestSigner.buildSignedParams(this.params, false);
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
}
