/*
 * Submits the invitation codes from InviteActivity, with headers signed from the same params sent
 * as the body. Both callbacks first re-enable the submit button and hide loading, then report the
 * result with a toast. On success, which inputs are hidden depends on which of the activity's two
 * code fields are non-empty when the response arrives.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

class InviteSubmitRequest extends SimpleHttpRequest {


    final InviteActivity activity;
    final Map params;

    InviteSubmitRequest(InviteActivity activity, int method, String url, String nodeName, Map params) {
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
    protected void onErrorResponse(Exception e) {
        activity.submitButton.setEnabled(true);
        activity.hideLoading();
        activity.showToast("提交失败");
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        activity.submitButton.setEnabled(true);
        activity.hideLoading();
        // Success is decided through ResultCode.fromCode, which also takes the activity, rather
        // than by comparing raw codes.
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            activity.showToast("提交成功");
            // With both codes present, the whole form and the button are hidden. With only
            // companyInvitationCode, the company section is hidden. With only invitationCode, the
            // code input is hidden. With neither, nothing is hidden. Example:
            // companyInvitationCode "A1" with an empty invitationCode hides only companyInfoView.
            if (!TextUtils.isEmpty(activity.companyInvitationCode) && !TextUtils.isEmpty(activity.invitationCode)) {
                activity.containerLayout.setVisibility(View.GONE);
                activity.submitButton.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(activity.companyInvitationCode)) {
                activity.companyInfoView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(activity.invitationCode)) {
                activity.inviteCodeInput.setVisibility(View.GONE);
            }
        } else {
            // Falls back to the generic failure toast when the server sends no message.
            if (!TextUtils.isEmpty(response.message))
                activity.showToast(response.message);
            else activity.showToast("提交失败");
        }
    }
}
