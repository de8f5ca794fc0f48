/*
 * Posts ServicesFragment's parameters as the body, with a signed copy of them as headers, and
 * stops the pull-to-refresh spinner on both outcomes. An error shows the error view and a toast. A
 * success code with data hides the loading view and gives the content to homeAdapter.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.util.UtilContent;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * Request that loads the {@link UtilContent} shown by {@link ServicesFragment}.
 */
class UtilContentRequest extends HttpGsonRequest<UtilContent> {

    final ServicesFragment owner;
    final Map params;

    UtilContentRequest(ServicesFragment owner, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        SwipeRefreshLayout refreshLayout = owner.refreshLayout;
        // Null-checked because the owner's refreshLayout may not be set when the response arrives.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        owner.showError();
        owner.showToast(R.string.common_fail_tip);
    }

    @Override
    protected void onResponse(HttpResult<UtilContent> result) {
        SwipeRefreshLayout refreshLayout = owner.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A non-success code, or success with null data, leaves the screen as it was: the loading
        // view is neither hidden nor replaced by the error view.
        if (ResultCode.fromCode(owner.activity, result.code) == ResultCode.SUCCESS
                && result.data != null) {
            owner.hideLoading();
            owner.homeAdapter.setContent(result.data);
        }
    }
}
