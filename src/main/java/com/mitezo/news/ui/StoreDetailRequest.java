/*
 * Loads store item detail for StoreDetailActivity in one of two modes chosen by refreshComments.
 * In the full mode, a success code stores the detail and fills its user with the logged-in user's
 * id, image and nickname when someone is logged in. It then shows the detail and its comments. In
 * the other mode it stores the detail and calls loadPreviewComments. A failed code shows the error
 * state only in the full mode, while a transport error always does.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.BaseDetail;
import com.mitezo.news.data.model.detail.StoreDetail;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * 商城详情
 */
class StoreDetailRequest extends HttpGsonRequest<StoreDetail> {
    final StoreDetailActivity activity;
    final Map params;
    final boolean refreshComments;

    StoreDetailRequest(StoreDetailActivity activity, int method, String url, String nodeName, Map params, boolean refreshComments) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refreshComments = refreshComments;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = RequestSigner.getSignedParams(params);
        Logger.logDebug(result.toString());
        return result;
    }

    @Override
    protected void onResponse(HttpResult<StoreDetail> result) {
        // Called before the code is checked, so it runs for any response that arrives.
        activity.showLoadingState();
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            activity.storeDetail = result.data;
            if (refreshComments) {
                if (LoginManager.getInstance(activity).isLoggedIn()) {
                    User user = LoginManager.getInstance(activity).getPersonalUser();
                    // A fresh BaseDetail.User replaces any user the server sent, with the numeric
                    // id turned into a string; for id 42 the field holds "42".
                    activity.storeDetail.user = new BaseDetail.User();
                    activity.storeDetail.user.id = user.id + "";
                    activity.storeDetail.user.image = user.image;
                    activity.storeDetail.user.nickname = user.nickname;
                }
                activity.showStoreDetail();
                activity.showComments(activity.storeDetail.comment);
            } else {
                activity.loadPreviewComments();
            }
        } else if (refreshComments) {
            activity.showErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Logger.logError("cx", error);
        activity.showToastRes(R.string.net_error);
        activity.showErrorState();
    }
}
