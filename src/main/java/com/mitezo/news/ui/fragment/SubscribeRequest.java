/*
 * Fetches subscription data for SubscribeFragment with a POST whose headers are the signed params.
 * Both callbacks clear the fragment's loading flag and stop the refresh spinner, so a new loadList
 * can run afterwards. An error shows the error view and a network_error toast. A response updates
 * the screen only when the code is a success and data is non-null; in that case it hides loading
 * and passes the data to the adapter.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.util.SubscribeData;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class SubscribeRequest extends HttpGsonRequest<SubscribeData> {
    final SubscribeFragment fragment;
    final Map params;

    SubscribeRequest(SubscribeFragment fragment, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map signedParams = RequestSigner.getSignedParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception itemWithError) {
        fragment.loading = false;
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        fragment.showError();
        fragment.showToast(R.string.network_error);
    }

    @Override
    protected void onResponse(HttpResult<SubscribeData> httpResult) {
        fragment.loading = false;
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A non-success code or null data leaves the adapter and the visible state unchanged apart
        // from the stopped spinner.
        if (ResultCode.fromCode(fragment.activity, httpResult.code) == ResultCode.SUCCESS && httpResult.data != null) {
            fragment.hideLoading();
            fragment.adapter.setData(httpResult.data);
        }
    }
}
