/*
 * Volley request that submits a password reset or a phone rebind for ResetPasswordActivity. The
 * activity serves both flows and tells them apart by its title. Headers are the signed params plus
 * a Cookie entry taken from the activity's unusedText field. Either outcome first re-enables the
 * submit text view and hides the loading indicator. Success shows a flow-specific toast and
 * finishes the activity, while a server-side failure shows the server's message.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class ResetPasswordRequest extends HttpGsonRequest<User> {
    final Map params;
    final ResetPasswordActivity activity;

    ResetPasswordRequest(ResetPasswordActivity activity, int method, String url,
                     String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The returned map must be mutable, because the Cookie entry is added to it.
        Map<String, String> headers = RequestSigner.buildSignedParams(params, false);
        headers.put("Cookie", activity.unusedText);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.mRegisterTxt.setEnabled(true);
        activity.hideLoading();
        // The title is compared with the reset-password title string, and any other title is
        // treated as the rebind flow.
        if (activity.title.contentEquals(activity.getString(R
                .string.title_activity_reset_password))) {
            activity.showToastRes(R.string.error_reset_failed);
        } else {
            activity.showToastRes(R.string.error_rebind_failed);
        }
    }

    @Override
    protected void onResponse(HttpResult result) {
        activity.mRegisterTxt.setEnabled(true);
        activity.hideLoading();
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            if (activity.title.contentEquals(activity.getString(R
                    .string.title_activity_reset_password))) {
                activity.showToastRes(R.string.reset_successful);
            } else {
                activity.showToastRes(R.string.rebind_successful);
            }
            activity.finish();
        } else {
            activity.showToast(result.message);
        }
    }

}
