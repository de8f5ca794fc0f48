/*
 * Fetches the user's invite information for InviteActivity and hands the parsed InviteBean to the
 * activity on a success code. showInviteInfo renders it, its company list is kept in companyItems,
 * and a non-empty share_description replaces the company name text. showLoadingState runs before
 * the code is checked, so it runs for any response that arrives. Failed codes and transport errors
 * do nothing further.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.InviteBean;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.ArrayList;
import java.util.Map;

/**
 * 获取用户邀请信息
 */
class InviteInfoRequest extends HttpGsonRequest<InviteBean> {
    final InviteActivity activity;
    final Map params;

    InviteInfoRequest(InviteActivity activity, int method, String url, String nodeName, Map params) {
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
        Map<String, String> result = RequestSigner.getSignedParams(params);
        Logger.logDebug(result.toString());
        return result;
    }

    @Override
    protected void onResponse(HttpResult<InviteBean> result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        activity.showLoadingState();
        if (code == ResultCode.SUCCESS) {
            activity.showInviteInfo(result.data);
            activity.companyItems = (ArrayList) result.data.company;
            // An empty or null description keeps whatever companyNameText already shows.
            if (!TextUtils.isEmpty(result.data.share_description)) {
                activity.companyNameText.setText(result.data.share_description);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }
}
