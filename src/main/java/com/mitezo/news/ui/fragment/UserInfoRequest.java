/*
 * Fetches a User for PersonalFragment, saves it through LoginManager and shows it. With refresh
 * set, the user hints are updated too. A profile lacking a gender sends the user to
 * EditInfoActivity. Missing data and non-success codes both show the request_failed toast.
 */
package com.mitezo.news.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.ui.EditInfoActivity;
import com.mitezo.news.util.Logger;

import java.util.Map;

class UserInfoRequest extends HttpGsonRequest<User> {
    final PersonalFragment fragment;

    final Map params;

    final boolean refresh;

    UserInfoRequest(PersonalFragment fragment, int method, String url,
                    String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are the params signed by RequestSigner.getSignedParams, and the same map is the
        // body.
        Map headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {

    }

    @Override
    protected void onResponse(HttpResult<User> httpResult) {
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, httpResult.code);
        if (resultCode == ResultCode.SUCCESS) {
            if (httpResult.data != null) {
                // Saving comes before display, and both happen on every successful reply with
                // data, whether or not it is a refresh.
                LoginManager.getInstance(fragment.getActivity()).saveUserInfo(httpResult.data);
                fragment.showUserInfo(httpResult.data);
                if (refresh) {
                    fragment.updateUserHints(httpResult.data);
                }
                // A gender that is null or empty opens EditInfoActivity from the fragment's
                // activity, after the profile has been saved and shown.
                if (httpResult.data.gender == null || TextUtils.isEmpty(httpResult.data.gender)) {
                    fragment.startActivity(new Intent(fragment.activity, EditInfoActivity.class));
                }
            } else {
                fragment.showToast(R.string.request_failed);
            }
        } else {
            fragment.showToast(R.string.request_failed);
        }
    }
}
