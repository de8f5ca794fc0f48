package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * Loads the account profile for UserIntroFragment, which shows its sign as the introduction.
 */
class UserIntroRequest extends HttpGsonRequest<User> {
    final UserIntroFragment fragment;

    final Map params;

    UserIntroRequest(UserIntroFragment fragment, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The params already carry the session id and device id; uid is the viewed user, so the
        // logged-in user's uid is not added
        return RequestSigner.buildSignedParams(params, false);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        fragment.showError();
    }

    @Override
    protected void onResponse(HttpResult<User> httpResult) {
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, httpResult.code);
        if (resultCode == ResultCode.SUCCESS && httpResult.data != null) {
            fragment.showIntroduce(httpResult.data.sign);
        } else {
            fragment.showToast(R.string.request_failed);
            fragment.showError();
        }
    }
}
