/*
 * Sends the password form fields as request parameters, with headers that RequestSigner builds
 * from the same map, and reports the outcome back into the owning ChangeSecretActivity. Each
 * callback hides the loading indicator. Both paths that keep the user on this screen re-enable the
 * submit button, so the form can be sent again.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * Changes the password; on success the user is logged out and sent back to login.
 */
class ChangePasswordRequest extends SimpleHttpRequest {

    final ChangeSecretActivity activity;
    final Map params;

    ChangePasswordRequest(ChangeSecretActivity changeSecretActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        activity = changeSecretActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are signed from the same params map that getParams sends as the body, so the
        // two always describe the same fields.
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.hideLoading();
        activity.submitButton.setEnabled(true);
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        activity.hideLoading();
        // Success is judged only by the numeric code in the result envelope, compared against
        // ResultCode.SUCCESS.
        if (response.code == ResultCode.SUCCESS.getCode()) {
            // 退出登录
            LoginManager.getInstance(activity).logout();
            // LoginActivity is started and LoginOutEvent is posted only after logout has run, so
            // whatever they trigger sees the session already cleared. finish then removes this
            // screen.
            LoginActivity.start(activity);
            EventBusHelper.post(new LoginOutEvent());
            activity.finish();
        } else {
            activity.submitButton.setEnabled(true);

            // A null or empty server message shows no toast, and only the button is re-enabled.
            if (!TextUtils.isEmpty(response.message))
                activity.showToast(response.message);
        }
    }
}
