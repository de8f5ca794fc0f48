/*
 * Sends a new post on behalf of KnockFragment and reports the result. The same params map is the
 * form body and, after signing, the headers. Both callbacks first hide the activity's loading
 * indicator, which requires the activity to be a BaseActivity. On a success code it toasts, posts
 * SendPostSuccess on the event bus and opens the video camera. Otherwise it toasts the server
 * message, or send_post_failed when that is empty.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.SendPostSuccess;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.util.Logger;

import java.util.Map;

class SendPostRequest extends SimpleHttpRequest {
    final KnockFragment fragment;
    final Map params;

    SendPostRequest(KnockFragment fragment, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map signedParams = RequestSigner.getSignedParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception itemWithError) {
        ((BaseActivity) fragment.activity).hideLoading();
        fragment.showToast(R.string.send_post_failed);
    }

    @Override
    protected void onResponse(HttpResult<String> httpResult) {
        ((BaseActivity) fragment.activity).hideLoading();
        if (ResultCode.fromCode(this.fragment.getActivity(), httpResult.code) == ResultCode.SUCCESS) {
            fragment.showToast(R.string.post_publish_success);
            EventBusHelper.post(new SendPostSuccess());
            fragment.openVideoCamera();
            // Returning here keeps the failure toasts below from appearing after a success.
            return;
        }
        if (!TextUtils.isEmpty(httpResult.message)) {
            fragment.showToast(httpResult.message);
        } else {
            fragment.showToast(R.string.send_post_failed);
        }
    }
}
