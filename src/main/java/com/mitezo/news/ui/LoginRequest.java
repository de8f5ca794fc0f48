/*
 * Sends the username and password login request with signed headers and handles the parsed User.
 * On success it builds a LoginInfo, stores it through the activity's loginManager, and finishes
 * the login flow. On failure it shows the server message or a generic message, then resets the
 * login state. Both outcomes re-enable the login button and hide the loading view.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.login.AuthResult;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.LoginInfo;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class LoginRequest extends HttpGsonRequest<User> {

    final LoginActivity activity;
    final Map params;

    LoginRequest( LoginActivity activity, int method, String url, String nodeName, Map params ) {
        super( method, url, nodeName );
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams( params );
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse( Exception exception ) {
        // The login button is re-enabled first, so a failed attempt can be retried.
        activity.mLoginTxt.setEnabled( true );
        activity.hideLoading();
        activity.showToastRes( R.string.failed_to_login );
        activity.resetLoginState();
    }

    @Override
    protected void onResponse( HttpResult result ) {
        activity.mLoginTxt.setEnabled( true );
        activity.hideLoading();
        ResultCode code = ResultCode.fromCode( activity, result.code );
        // result is a raw HttpResult, so the instanceof check guards the cast below. A success
        // code with a missing or other-typed body takes the failure branch.
        if ( code == ResultCode.SUCCESS && result.data instanceof User ) {
            LoginInfo info = new LoginInfo();
            info.user = (User)result.data;
            // Accounts signed in here are marked as not coming from a third-party platform, and
            // they get an empty AuthResult instead of platform tokens.
            info.user.isThird = false;
            info.auth = new AuthResult();
            activity.loginManager.login( info );
            activity.showToastRes( R.string.success_to_login );
            activity.onLoginFinished();
        } else {
            // A non-empty server message is shown as it stands. Otherwise the generic
            // login-failure string is used.
            if ( !TextUtils.isEmpty( result.message ) ) {
                activity.showToast( result.message );
            } else {
                activity.showToastRes( R.string.failed_to_login );
            }
            activity.resetLoginState();
        }
    }
}
