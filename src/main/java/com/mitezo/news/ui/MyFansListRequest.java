/*
 * Request for one page of the user's fans. Its headers are signed by RequestSigner from the same
 * params that form the body. Every reply stops the refresh spinner and clears the adapter's
 * loading flag. On success, activity.page advances and the items either replace the list (refresh)
 * or are appended to it. A page of 20 or more sets the adapter's error flag, while a shorter page
 * clears it. Network errors show the error state and a toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class MyFansListRequest extends HttpGsonRequest<List<MyFans>> {
    final NoticeMyFansActivity activity;
    final Map params;
    final boolean refresh;

    MyFansListRequest(NoticeMyFansActivity activity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are derived from the body params, so the map must stay unchanged between
        // building the request and sending it.
        Map<String, String> _headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(_headers.toString());
        return _headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<List<MyFans>> result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        activity.adapter.setLoading(false);
        if (resultCode == ResultCode.SUCCESS) {
            // The page counter advances only on a success code, so a failed page is requested
            // again next time.
            activity.page++;
            activity.showLoadingState();
            if (refresh) {
                // An empty first page shows the empty state and does not touch the adapter's
                // current items.
                if (result.data == null || result.data.isEmpty()) {
                    activity.showEmptyState();
                } else {
                    // 20 is the page size this check assumes: 20 items set the flag, while 13
                    // items clear it and mark this as the last page.
                    if (result.data.size() >= 20) {
                        activity.adapter.setHasError(true);
                    } else {
                        activity.adapter.setHasError(false);
                    }
                    activity.adapter.setItems(result.data);
                }
            } else {
                if (result.data != null && result.data.size() >= 20) {
                    activity.adapter.setHasError(true);
                    activity.adapter.addItems(result.data);
                } else {
                    activity.adapter.setHasError(false);
                    activity.adapter.addItems(result.data);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A failed refresh shows the empty state. A failed append clears the flag and redraws,
            // so no further page loads follow until the next refresh.
            if (refresh) {
                activity.showEmptyState();
            } else {
                activity.adapter.setHasError(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles every error the same way, whether it was a refresh or an append: spinner off,
     * loading cleared, error state and toast shown.
     */
    @Override
    protected void onErrorResponse(Exception e) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        activity.showErrorState();
        activity.showToastRes(R.string.request_error);
    }
}
