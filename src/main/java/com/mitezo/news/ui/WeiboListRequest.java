/*
 * Loads the Weibo article list for WeiboListActivity in a single signed request, with no paging.
 * Every reply stops the refresh spinner. A success with items replaces the adapter's list, and a
 * success with no items shows the empty state. A network error shows the error state and a toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.WeiboAtrList;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class WeiboListRequest extends HttpGsonRequest<WeiboAtrList> {
    final WeiboListActivity activity;
    final Map params;

    WeiboListRequest(WeiboListActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> _headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(_headers.toString());
        return _headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<WeiboAtrList> result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        // A non-success code falls through silently: the spinner stops, but the screen state and
        // items stay as they were.
        if (resultCode == ResultCode.SUCCESS) {
            // A missing body, a missing inner list, or zero items all count as empty, and the null
            // checks run in that order to avoid dereferencing null.
            if (result.data == null || result.data.data == null || result.data.data.size() <= 0) {
                activity.showEmptyState();
            } else {
                activity.showLoadingState();
                // setItems replaces the list, so each load shows only the latest response.
                activity.adapter.setItems(result.data.data);
            }
        }
    }

    /**
     * On a network failure, the error state and a toast are shown and existing items are left in
     * place.
     */
    @Override
    protected void onErrorResponse(Exception e) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.showErrorState();
        activity.showToastRes(R.string.request_error);
    }
}
