/*
 * Saves one profile change for EditInfoActivity, either gender or nickname, and on a success code
 * copies it everywhere the app keeps it. A non-empty gender selects the gender path; otherwise the
 * nickname is applied. Each path posts a UserModifyEvent carrying just the changed field. It then
 * updates and saves both user models held by LoginManager. Failed codes toast the server message,
 * transport errors toast the save-failed string, and loading is hidden in both callbacks.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.User;
import com.mitezo.news.event.UserModifyEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * 提交修改个人信息
 */
class UserModifyRequest extends HttpGsonRequest<User> {
    final EditInfoActivity activity;
    final Map params;
    /**
     * Non-empty when this request changes gender; when empty, nickname is the value applied on
     * success.
     */
    final String gender;
    final String nickname;

    UserModifyRequest(EditInfoActivity activity, int method, String url, String nodeName, Map params, String gender, String nickname) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.gender = gender;
        this.nickname = nickname;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected void onResponse(HttpResult<User> result) {
        activity.hideLoading();
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if(code == ResultCode.SUCCESS) {
            activity.showToastRes(R.string.edit_save_success);
            if(!TextUtils.isEmpty(gender)) {
                EventBusHelper.post(new UserModifyEvent("",gender,"",""));
                // Both user models held by LoginManager are changed and saved, not just one.
                User user = LoginManager.getInstance(activity).getUser();
                user.gender = gender;
                LoginManager.getInstance(activity).saveUser(user);

                com.mitezo.news.data.model.personal.User personalUser = LoginManager.getInstance(activity).getPersonalUser();
                personalUser.gender = gender;
                LoginManager.getInstance(activity).saveUserInfo(personalUser);

                // Only "m" shows 男; any other gender value, such as "f", shows 女.
                if(gender.equals("m")){
                    activity.tvGender.setText("男");
                } else {
                    activity.tvGender.setText("女");
                }
            } else {
                EventBusHelper.post(new UserModifyEvent(nickname,"","",""));

                User user = LoginManager.getInstance(activity).getUser();
                user.nickname = nickname;
                LoginManager.getInstance(activity).saveUser(user);

                com.mitezo.news.data.model.personal.User personalUser = LoginManager.getInstance(activity).getPersonalUser();
                personalUser.nickname = nickname;
                LoginManager.getInstance(activity).saveUserInfo(personalUser);
            }
        } else {
            activity.showToast(result.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.hideLoading();
        activity.showToastRes(R.string.edit_save_failed);
    }
}
