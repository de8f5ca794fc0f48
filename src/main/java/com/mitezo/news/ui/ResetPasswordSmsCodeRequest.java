package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * Requests an SMS verification code for a password reset; the send button is re-enabled on every
 * outcome.
 */
class ResetPasswordSmsCodeRequest extends HttpGsonRequest<SessionId> {
    final ResetPasswordActivity activity;
    final Map params;
    ResetPasswordSmsCodeRequest(ResetPasswordActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity= activity;
        this.params=params;
    }
    @Override
    public Map<String, String> getHeaders() {
        // Signs the params with false passed as the flag, unlike other requests that use
        // getSignedParams.
        return RequestSigner.buildSignedParams(this.params, false);
    }
    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
    @Override
    protected void onErrorResponse(Exception exception) {
        activity.hideLoading();
        activity.mSendConfirmTxt.setEnabled(true);
        activity.showToastRes(R.string.hint_net_error);
    }
    @Override
    protected void onResponse(HttpResult<SessionId> result) {
        activity.hideLoading();
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.showToastRes(R.string.text_send_vcode_success);
            // Stores the cookie and session returned with the code; the session is needed later
            // when the code is checked.
            activity.unusedText = result.cookie;
            activity.sessionId = result.data;
            // The countdown starts after 100 ms, and only when the code was sent.
            activity.timer.postDelayed(activity.countdownRunnable, 100);
        } else {
            activity.showToast(result.message);
        }
        activity.mSendConfirmTxt.setEnabled(true);
    }
}
