/*
 * Signed request for PersonalFragment's message content. A successful reply with data updates the
 * message hints, while one without data hides the is_read view.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MessageContent;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class MessageRequest extends HttpGsonRequest<MessageContent> {
    final PersonalFragment fragment;

    final Map params;

    MessageRequest(PersonalFragment fragment, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are the params run through RequestSigner.getSignedParams; getParams sends the
        // same map as the body.
        Map headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<MessageContent> httpResult) {
        // Only SUCCESS reaches the views; any other code ends after the fromCode lookup.
        ResultCode resultCode = ResultCode.fromCode(fragment.getActivity(), httpResult.code);
        if (resultCode == ResultCode.SUCCESS) {
            if (null != httpResult.data) {
                fragment.updateMessageHints(httpResult.data);
            } else {
                fragment.is_read.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {

    }
}
