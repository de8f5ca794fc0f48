/*
 * Sends the form parameters as the request body, with a signed map built from the same parameters
 * as the headers. Both callbacks enable the owner's submit button again and hide the
 * SubHomeActivity loading view before showing a result toast. On a success code, the content,
 * phone and name inputs are cleared.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.ui.SubHomeActivity;

import java.util.Map;

/**
 * Volley request for submitting a leave message from the fragment.
 */
class SubmitRequest extends SimpleHttpRequest {

    final LeaveMessageFragment owner;
    final Map params;

    SubmitRequest(LeaveMessageFragment owner, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are derived from the same params map as the body, so any change to params also
        // changes the signature.
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        owner.submitButton.setEnabled(true);
        ((SubHomeActivity) owner.getActivity()).hideLoading();
        owner.showToast("提交失败");
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        owner.submitButton.setEnabled(true);
        ((SubHomeActivity) owner.getActivity()).hideLoading();
        // Any code other than SUCCESS gets the same failure toast as a network error, and the
        // inputs are kept.
        if (ResultCode.fromCode(owner.getActivity(), result.code) == ResultCode.SUCCESS) {
            owner.showToast("提交成功");
            owner.contentInput.setText("");
            owner.phoneInput.setText("");
            owner.contentInput.setText("");
            owner.nameInput.setText("");
        } else {
            owner.showToast("提交失败");
        }
    }
}
