package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.event.UserModifyEvent;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * Reads the current user's record (userOthersUrl) and, on success, spreads the returned image
 * address to the event bus, the avatar view and both cached user records.
 */
class UserImageRefreshRequest extends HttpGsonRequest<User> {
    /**
     * Used for context, the result-code mapping, the avatar view and toasts.
     */
    final EditInfoActivity activity;
    /**
     * This map is both the request body and the input to signing.
     */
    final Map params;

    UserImageRefreshRequest(EditInfoActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Signs with buildSignedParams(params, false), not getSignedParams as the other requests
        // do. The result is logged before being returned.
        Map map = RequestSigner.buildSignedParams(params, false);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected void onResponse(HttpResult<User> response) {
        ResultCode code = ResultCode.fromCode(activity, response.code);
        // A SUCCESS code with a null body does nothing and shows no error.
        if (code == ResultCode.SUCCESS && response.data != null) {
            // The event carries empty strings in its first three fields and only the new image.
            EventBusHelper.post(new UserModifyEvent("", "", "", response.data.image));
            ImageLoader.loadCircle(activity, response.data.image, activity.ivUserImg);
            // getPersonalUser's result is written without a null check, so a cached personal user
            // must already exist.
            com.mitezo.news.data.model.personal.User user = LoginManager.getInstance(activity).getPersonalUser();
            user.image = response.data.image;
            LoginManager.getInstance(activity).saveUserInfo(user);

            // The second cached record is a different User type. It is read, updated and saved on
            // its own, so both records hold the same image.
            com.mitezo.news.data.model.User user1 = LoginManager.getInstance(activity).getUser();
            user1.image = response.data.image;
            LoginManager.getInstance(activity).saveUser(user1);
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // A network error only shows a toast; the avatar and both cached records stay unchanged.
        activity.showToastRes(R.string.toast_error_service);
    }
}
