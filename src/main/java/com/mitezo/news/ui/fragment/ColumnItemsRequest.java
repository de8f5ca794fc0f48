/*
 * Loads one page of column items for a ColumnFragment with a signed request and feeds the result
 * into the fragment's item adapter. The same params map is used for the signed headers and for the
 * form body. Every response first stops the refresh spinner and clears the adapter's loading flag.
 * On success the fragment's page counter advances. The page then replaces the list on a refresh or
 * is appended on load more, and hasMore is set by comparing its size with fragment.pageSize.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.ColumnItems;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class ColumnItemsRequest extends HttpGsonRequest<ColumnItems> {
    final boolean isRefresh;
    final Map params;
    final ColumnFragment fragment;

    ColumnItemsRequest(ColumnFragment columnFragment, int method, String url, String nodeName, Map params, boolean isRefresh) {
        super(method, url, nodeName);
        this.fragment = columnFragment;
        this.params = params;
        this.isRefresh = isRefresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are the signed form of params, built again on each call, and the signed map
        // is also written to the error log.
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
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.fragment.itemAdapter.setLoading(false);
        this.fragment.showError();
        this.fragment.showToast(R.string.msg_loading_fail);
    }

    @Override
    protected void onResponse(HttpResult<ColumnItems> httpResult) {
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.fragment.itemAdapter.setLoading(false);
        if (ResultCode.fromCode(this.fragment.activity, httpResult.code) == ResultCode.SUCCESS) {

            // The page advances on every successful response, even an empty one, so the next load
            // asks for the following page.
            this.fragment.page++;
            this.fragment.hideLoading();
            if (this.isRefresh) {
                if (httpResult.data == null || httpResult.data.data.isEmpty()) {
                    this.fragment.showEmpty();
                } else if (httpResult.data.data.size() >= this.fragment.pageSize) {
                    this.fragment.itemAdapter.setHasMore(true);
                    this.fragment.itemAdapter.setItems(httpResult.data.data);
                } else {
                    this.fragment.itemAdapter.setHasMore(false);
                    this.fragment.itemAdapter.setItems(httpResult.data.data);
                }
            } else if (httpResult.data == null || httpResult.data.data.size() < this.fragment.pageSize) {
                // On load more, a short page ends paging, and the adapter is told to redraw after
                // hasMore turns false.
                this.fragment.itemAdapter.setHasMore(false);
                this.fragment.itemAdapter.addItems(httpResult.data.data);
                this.fragment.itemAdapter.notifyDataSetChanged();
            } else {
                this.fragment.itemAdapter.setHasMore(true);
                this.fragment.itemAdapter.addItems(httpResult.data.data);
            }
        } else if (!this.isRefresh) {
            this.fragment.itemAdapter.setHasMore(false);
            this.fragment.itemAdapter.notifyDataSetChanged();
        }
    }
}
