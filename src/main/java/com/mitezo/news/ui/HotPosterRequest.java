/*
 * Volley request for hot posts whose callbacks write into the activity's shared state: refresh
 * spinner, loading flag, page counter, and the adapter's posts and footer state. Both the headers
 * and the form body come from one params map, the headers signed by RequestSigner. Network errors
 * end in the error screen or a toast. Non-success codes end in the empty screen or footer state 2,
 * depending on refresh.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of hot posts. The refresh flag picks between replacing the list (setData plus
 * full-screen states) and appending (addData plus footer load state).
 */
class HotPosterRequest extends HttpGsonRequest<List<PostDetail>> {

    /**
     * Activity whose refreshLayout, loading, page and adapter fields these callbacks update.
     */
    final HotPosterActivity activity;
    final Map params;
    final boolean refresh;

    HotPosterRequest(HotPosterActivity activity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are derived from the same params posted as the body, so the signed values match
        // what is sent.
        return RequestSigner.getSignedParams(params);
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
        activity.loading = false;
        // When refresh is set the whole screen switches to the error state; otherwise only a
        // toast is shown.
        if (refresh) {
            activity.showErrorState();
        } else {
            activity.showToastRes(R.string.load_failed);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<PostDetail>> response) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        // The code is mapped with the activity as context; only SUCCESS reaches the data branch.
        ResultCode resultCode = ResultCode.fromCode(activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            activity.showLoadingState();
            activity.loading = false;

            // A null or empty list leaves page unchanged; for example a refresh returning no posts
            // shows the empty screen.
            if (response.data == null || response.data.size() <= 0) {
                if (refresh) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setLoadMoreState(2);
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                // page advances only when posts arrived. A page of 12 posts sets footer state 2,
                // and a full page of 20 or more sets state 1.
                ++activity.page;
                if (response.data.size() < 20) {
                    activity.adapter.setLoadMoreState(2);
                } else {
                    activity.adapter.setLoadMoreState(1);
                }
                if (refresh) {
                    activity.adapter.setPosts(response.data);
                } else {
                    activity.adapter.addPosts(response.data);
                }
            }

        } else {
            // A non-success code is handled like an empty result, not like the network error path.
            if (refresh) {
                activity.showEmptyState();
            } else {
                activity.adapter.setLoadMoreState(2);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

}
