/*
 * Posts the platform auth result to the server and turns the reply into a signed-in session. A
 * success code with a User payload dismisses the dialog, stores the user and the auth data through
 * LoginManager, and reports success. Any other reply, or a network error, shows the failure toast
 * and calls onFailed. The same params map is sent as the form body and passed to RequestSigner to
 * build the headers.
 */
package com.mitezo.news.ui.view;

import cn.markmjw.platform.login.AuthResult;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.LoginInfo;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class LoginRequest extends HttpGsonRequest<User> {

    final LoginDialog dialog;

    final Map params;
    final AuthResult authResult;

    LoginRequest(LoginDialog loginDialog, int method, String url, String nodeName, Map params, AuthResult authResult) {
        super(method, url, nodeName);
        dialog = loginDialog;
        this.params = params;
        this.authResult = authResult;
    }


    @Override
    protected void onResponse(HttpResult httpResult) {
        // Both checks must hold, so a success code whose data is not a User still takes the
        // failure path below.
        if (ResultCode.fromCode(dialog.mActivity, httpResult.code) == ResultCode.SUCCESS
                && httpResult.data instanceof User) {

            dialog.dismiss();

            LoginInfo info = new LoginInfo();
            info.user = (User) httpResult.data;

            info.auth = new AuthResult();
            info.auth.copy(authResult);

            LoginManager.getInstance(dialog.mActivity).login(info);

            dialog.mActivity.showToastRes(R.string.login_success);
            dialog.onSuccess();
            return;
        }

        dialog.mActivity.showToastRes(R.string.login_failed);
        dialog.onFailed();
    }

    @Override
    protected void onErrorResponse(Exception error) {
        dialog.mActivity.showToastRes(R.string.login_failed);
        dialog.onFailed();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.buildSignedParams(params, false);
    }

}
