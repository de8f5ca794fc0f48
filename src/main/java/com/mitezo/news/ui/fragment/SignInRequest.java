/*
 * Sends the sign-in request for PersonalFragment and reports the outcome. On success it shows the
 * server's message in a dialog, relabels mSign, reloads user detail and unread messages, and posts
 * a SignSuccessEvent. On failure it toasts the server's message or a fixed failure text.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.SignSuccessEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

class SignInRequest extends SimpleHttpRequest {

    final PersonalFragment fragment;

    final Map params;

    SignInRequest(PersonalFragment fragment, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Network errors toast the same fixed failure text used when the server sends no message.
        Toast.makeText(fragment.activity, "签到失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResponse(HttpResult<String> httpResult) {
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, httpResult.code);
        if (resultCode == ResultCode.SUCCESS) {
            fragment.showSignSuccessDialog(httpResult.message);
            fragment.mSign.setText("已签到");
            fragment.requestUserDetail(true);
            fragment.requestUnreadMessages();
            EventBusHelper.post(new SignSuccessEvent(false, true));
        } else {
            // A failure code with a non-empty message shows that message; a null or empty message
            // falls back to the fixed text.
            if (!TextUtils.isEmpty(httpResult.message)) {
                Toast.makeText(fragment.activity, httpResult.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.activity, "签到失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are the params signed by RequestSigner.getSignedParams, and the same map is the
        // body through getParams.
        Map headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
