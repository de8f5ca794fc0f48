/*
 * A registration request whose headers come from RequestSigner, applied to the same parameter map
 * that is sent as the form body. Both callbacks re-enable the register button and hide the loading
 * view before anything else.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.login.AuthResult;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.LoginInfo;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * 注册；成功后以返回的用户登录并关闭注册页，注册按钮在每种结果下都恢复可点
 */
class RegisterRequest extends HttpGsonRequest<User> {
    final RegisterActivity activity;
    final Map params;

    RegisterRequest(RegisterActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are derived from params, so the map must already hold every field when the
        // request runs.
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        activity.mRigisterTxt.setEnabled(true);
        activity.hideLoading();
        activity.showToast("注册失败");
    }

    @Override
    protected void onResponse(HttpResult<User> result) {
        activity.mRigisterTxt.setEnabled(true);
        activity.hideLoading();
        // Success needs both a SUCCESS code and non-null user data. A SUCCESS code with no data
        // falls through to the failure toast.
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS && result.data != null) {
            // Signed in as a phone account, the same way a password login is.
            LoginInfo info = new LoginInfo();
            info.user = result.data;
            info.user.isThird = false;
            // The login record gets a new empty AuthResult, in line with isThird being false.
            info.auth = new AuthResult();
            LoginManager.getInstance(activity).login(info);
            activity.showToast("注册成功");
            activity.finish();
        } else {
            // The server's message is shown first; an empty or null message falls back to the
            // generic failure text.
            if (!TextUtils.isEmpty(result.message)) {
                activity.showToast(result.message);
            } else {
                activity.showToast("注册失败");
            }
        }
    }
}
