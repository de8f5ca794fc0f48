/*
 * HttpGsonRequest that loads the list for WeixinListActivity and writes the outcome back into that
 * activity. The same params map is sent as the request parameters and, after
 * RequestSigner.getSignedParams, as the headers. Both callbacks first stop the refresh spinner. An
 * error shows the error state and a load-failed toast. A SUCCESS result with items hands them to
 * the adapter, while a missing or empty list shows the empty state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.WeixinAtrList;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class WeixinListRequest extends HttpGsonRequest<WeixinAtrList> {
    final WeixinListActivity activity;
    final Map params;

    WeixinListRequest(WeixinListActivity weixinListActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        activity = weixinListActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.showErrorState();
        activity.showToastRes(R.string.load_failed);
    }

    @Override
    protected void onResponse(HttpResult<WeixinAtrList> httpResult) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        // A non-SUCCESS code leaves the screen as it was, apart from the stopped spinner.
        if (ResultCode.fromCode(activity, httpResult.code) == ResultCode.SUCCESS) {
            WeixinAtrList tWeixinAtrList = httpResult.data;
            if (tWeixinAtrList == null || tWeixinAtrList.data == null || tWeixinAtrList.data.size() <= 0) {
                activity.showEmptyState();
            } else {
                activity.showLoadingState();
                activity.adapter.setItems(httpResult.data.data);
            }
        }
    }
}
