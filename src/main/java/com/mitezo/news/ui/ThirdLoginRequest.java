/*
 * Sends a third-party login. On success it combines the returned User and the given AuthResult
 * into a LoginInfo that the activity's loginManager stores. Headers come from
 * RequestSigner.buildSignedParams called with false, and the body is the raw parameters. Every
 * outcome first hides the loading view. Failure paths show the login-failed toast and reset the
 * login state.
 */
package com.mitezo.news.ui;

import cn.markmjw.platform.login.AuthResult;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.LoginInfo;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class ThirdLoginRequest extends HttpGsonRequest<User> {

    final LoginActivity activity;
    final Map params;
    final AuthResult authResult;

    ThirdLoginRequest(LoginActivity activity, int method, String url, String nodeName, Map params, AuthResult authResult) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.authResult = authResult;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.buildSignedParams(params, false);
    }
    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
    @Override
    protected void onResponse(HttpResult<User> response) {
        this.activity.hideLoading();
        // The instanceof check also rejects null data, so a success code without a user counts as
        // a failure.
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS && response.data instanceof User) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.user = response.data;
            loginInfo.user.isThird = true;
            // A new AuthResult is filled by copy, so LoginInfo holds its own instance rather than
            // the one this request was built with.
            loginInfo.auth = new AuthResult();
            loginInfo.auth.copy(this.authResult);
            this.activity.loginManager.login(loginInfo);
            this.activity.showToastRes(R.string.message_login_completed);
            // A user without a bound phone is sent to BindPhoneActivity, with false passed,
            // instead of finishing the login.
            if(!loginInfo.user.bindphone)
            {
                BindPhoneActivity.start(this.activity,false);
            }
            else {
                this.activity.onLoginFinished();
            }
        } else {
            this.activity.showToastRes(R.string.message_login_failed);
            this.activity.resetLoginState();
        }
    }
    @Override
    protected void onErrorResponse(Exception error) {
        this.activity.hideLoading();
        this.activity.showToastRes(R.string.message_login_failed);
        this.activity.resetLoginState();
    }
}
