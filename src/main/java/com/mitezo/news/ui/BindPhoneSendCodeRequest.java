/*
 * Asks the server to send a verification code for BindPhoneActivity. On a success code it stores
 * the returned SessionId on the activity's session field. It then starts the shared countdown task
 * after 100 ms. Any other code shows the server message, and a network error shows a generic
 * toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class BindPhoneSendCodeRequest extends HttpGsonRequest<SessionId> {
    final BindPhoneActivity activity;
    final Map<String, String> params;

    BindPhoneSendCodeRequest(BindPhoneActivity activity, int method, String url, String nodeName, Map<String, String> params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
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
    protected void onResponse(HttpResult<SessionId> response) {
        activity.hideLoading();
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            activity.showToastRes(R.string.toast_send_success);
            activity.session = response.data;
            // The short delay lets the countdown's first tick run soon after the success toast,
            // through the activity's handler.
            activity.handler.postDelayed(activity.countdownTask, 100);
        } else {
            activity.showToast(response.message);
        }
        // Re-enabled on every response; on success the countdown's first tick, 100 ms later,
        // disables it again.
        activity.mSendNumber.setEnabled(true);
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.hideLoading();
        activity.mSendNumber.setEnabled(true);
        activity.showToastRes(R.string.request_error);
    }
}
