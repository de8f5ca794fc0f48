package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Loads the signed-in user's profile at start: stores it through LoginManager and updates the
 * profile tab's badge from its unread flags.
 */
class UserInfoRequest extends HttpGsonRequest<User> {

    final MainActivity activity;
    final Map params;

    UserInfoRequest(MainActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logDebug(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<User> result) {
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS && result.data != null) {
            LoginManager.getInstance(activity).saveUserInfo(result.data);
            activity.updateUserBadges(result.data);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }
}
