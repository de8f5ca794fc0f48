/*
 * POST sign-in request for HomeFragment that signs its parameter map into the headers and reports
 * the outcome on the fragment. Success shows the points dialog with the response message and posts
 * SignSuccessEvent, which hides HomeFragment's sign button. A failure code that carries a message
 * marks the host as signed in and shows that message.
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

import java.util.Map;

/**
 * 签到请求
 */
class HomeSignInRequest extends SimpleHttpRequest {
    final HomeFragment host;
    final Map params;

    HomeSignInRequest(HomeFragment fragment, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        host = fragment;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers come from RequestSigner over the same map that getParams sends as the form
        // body.
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Toast.makeText(host.activity, "签到失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        ResultCode rc = ResultCode.fromCode(host.activity, result.code);
        if (rc == ResultCode.SUCCESS) {
            host.showSignSuccess(result.message);
            EventBusHelper.post(new SignSuccessEvent(true,true));
        } else if (!TextUtils.isEmpty(result.message)) {
            host.signedIn = true;
            host.signButton.setText("已签到");
            Toast.makeText(host.activity, result.message, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(host.activity, "签到失败", Toast.LENGTH_SHORT).show();

        }
    }
}
