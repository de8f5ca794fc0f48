/*
 * Fetches a ColumnFragment's column list (lanmu) with a signed request, fills the column adapter
 * with it, and then starts the item load for the type taken from the first column's name. Both
 * handlers clear fragment.loading and stop the refresh spinner before anything else, so the
 * fragment is no longer marked as loading whatever the outcome. Item loading goes on from here
 * only when the type is recognised.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.ColumnData;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class ColumnRequest extends HttpGsonRequest<ColumnData> {
    final Map params;
    final ColumnFragment fragment;

    ColumnRequest(ColumnFragment columnFragment, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.fragment = columnFragment;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are the signed params, rebuilt on each call and also written to the error
        // log.
        Map<String, String> signedParams = RequestSigner.getSignedParams(this.params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception exc) {
        this.fragment.loading = false;
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // An error shows both the fragment's error state and a loading-failed toast.
        this.fragment.showError();
        this.fragment.showToast(R.string.msg_loading_fail);
    }

    @Override
    protected void onResponse(HttpResult<ColumnData> httpResult) {
        this.fragment.loading = false;
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A success code with null data is handled like a failed code: nothing changes beyond the
        // spinner and the loading flag.
        if (ResultCode.fromCode(this.fragment.activity, httpResult.code) == ResultCode.SUCCESS && httpResult.data != null) {
            this.fragment.hideLoading();
            this.fragment.columnAdapter.setItems(httpResult.data.lanmu);
            // Only the first column's name picks the type: 1 if it contains "微信", 2 if it contains
            // "微博". For any other name, or an empty lanmu list, no items load.
            if (httpResult.data.lanmu.isEmpty()) {
                return;
            }
            if (httpResult.data.lanmu.get(0).name.contains("微信")) {
                this.fragment.columnType = 1;
                this.fragment.loadItems(true, this.fragment.columnType);
            } else if (httpResult.data.lanmu.get(0).name.contains("微博")) {
                this.fragment.columnType = 2;
                this.fragment.loadItems(true, this.fragment.columnType);
            }
        }
    }
}
