/*
 * Sends the cancellation request for SecondCancleActivity. On a success code it logs the user out
 * locally, broadcasts LoginOutEvent and closes the screen. The same params map is sent as the
 * request parameters and is also given to RequestSigner to build the headers.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class LogoutRequest extends HttpGsonRequest<Object> {
    final SecondCancleActivity activity;
    final Map params;

    LogoutRequest(SecondCancleActivity secondCancleActivity, int method, String url, String nodeName, Map params) {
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
    protected void onResponse(HttpResult<Object> response) {
        // The loading view is hidden and the send-code button made clickable again after every
        // response, whatever its code, and the same happens on a network error.
        this.activity.hideLoading();
        this.activity.sendCodeButton.setClickable(true);
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            // The local logout runs before the event is posted, and finish runs only after both.
            LoginManager.getInstance(this.activity).logout();
            EventBusHelper.post(new LoginOutEvent());
            this.activity.finish();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        this.activity.hideLoading();
        this.activity.sendCodeButton.setClickable(true);
    }
}
