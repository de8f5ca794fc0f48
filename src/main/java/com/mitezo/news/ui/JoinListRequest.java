/*
 * Fetches a page of JoinUser records for JoinListActivity and feeds them into its adapter, with
 * headers signed from the params map that also forms the body. On refresh, the whole screen
 * switches to an error or empty state; on load-more, only the adapter's flags change or a toast
 * appears. pageIndex on the activity advances only when a non-empty page arrives. Every callback
 * stops the pull-to-refresh spinner when one exists.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.group.JoinUser;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of joined users; refresh true replaces the list, false appends to it.
 */
class JoinListRequest extends HttpGsonRequest<List<JoinUser>> {
    final JoinListActivity activity;
    final Map params;
    final boolean refresh;

    JoinListRequest(JoinListActivity joinListActivity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        activity = joinListActivity;
        this.params = params;
        this.refresh = refresh;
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
        // refreshLayout may be null, so it is checked before the spinner is stopped.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        // Clearing the adapter's loading flag lets the next load-more request start.
        activity.adapter.setLoading(false);

        if (refresh) {
            activity.showErrorState();
        } else {
            activity.showToastRes(R.string.common_error_msg);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<JoinUser>> result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.showLoadingState();
            activity.adapter.setLoading(false);
            if (result.data != null && result.data.size() > 0) {
                // pageIndex is bumped only for non-empty pages, so after an empty page the next
                // request uses the same index.
                activity.pageIndex++;
                //列表控制
                if (result.data.size() < 20) {
                    activity.adapter.setHasMore(false);
                } else {
                    activity.adapter.setHasMore(true);
                }

                if (refresh) {
                    activity.adapter.setItems(result.data);
                } else {
                    activity.adapter.addItems(result.data);
                }
            } else {
                // An empty first page shows the empty state. An empty later page just turns off
                // load-more and redraws the list.
                if (refresh) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setHasMore(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is handled like an empty page, and the server message is not
            // shown.
            activity.adapter.setLoading(false);
            if (refresh) {
                activity.showEmptyState();
            } else {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
