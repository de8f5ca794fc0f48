/*
 * Request that binds a phone number for BindPhoneActivity; one params map supplies both the body
 * and, through RequestSigner, the headers. On a success code it posts a UserModifyEvent carrying
 * activity.phone and writes that phone into the cached User held by LoginManager. It also writes
 * the phone into the personal user record when one exists. It then finishes the activity with
 * RESULT_OK and a bind_success extra. Any other code or a network error hides the loading
 * indicator and shows a toast.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Intent;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.data.model.User;
import com.mitezo.news.event.UserModifyEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class BindPhoneRequest extends HttpGsonRequest<SessionId> {
    final BindPhoneActivity activity;
    final Map<String, String> params;

    BindPhoneRequest(BindPhoneActivity activity, int method, String url, String nodeName, Map<String, String> params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Signed with buildSignedParams and the flag true, unlike the code request, which uses
        // getSignedParams.
        return RequestSigner.buildSignedParams(params, true);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<SessionId> response) {
        activity.hideLoading();
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            activity.showToast("绑定成功");
            // The phone is read from the activity when the response arrives, so that field must
            // still hold the number that was sent.
            EventBusHelper.post(new UserModifyEvent("", "", activity.phone, ""));
            User user = LoginManager.getInstance(activity).getUser();
            user.phone = activity.phone;
            LoginManager.getInstance(activity).saveUser(user);
            com.mitezo.news.data.model.personal.User user2 = LoginManager.getInstance(activity).getPersonalUser();
            // The personal profile cache may be absent, so only the basic User record is updated
            // unconditionally.
            if(user2 != null) {
                user2.phone = activity.phone;
                LoginManager.getInstance(activity).saveUserInfo(user2);
            }
            Intent intent = new Intent();
            intent.putExtra("bind_success", true);
            // The result intent tells the caller that started this activity for a result that
            // binding succeeded.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.showToast(response.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.hideLoading();
        activity.showToastRes(R.string.request_error);
    }
}
