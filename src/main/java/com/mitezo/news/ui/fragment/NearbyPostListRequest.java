/*
 * Volley request behind NearbyPostListFragment: it sends the page parameters, signs them into
 * headers and applies the reply to the fragment's adapter and flags. onResponse and
 * onErrorResponse both clear fragment.loading so the next load-more can start.
 */
package com.mitezo.news.ui.fragment;

import android.util.Log;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Loads a page of posts for NearbyPostListFragment; isRefresh decides whether the result replaces or
 * extends the list.
 */
class NearbyPostListRequest extends HttpGsonRequest<List<PostDetail>> {

    final NearbyPostListFragment fragment;
    final Map params;
    final boolean isRefresh;

    NearbyPostListRequest(NearbyPostListFragment fragment, int method, String url, String nodeName, Map params, boolean isRefresh) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.isRefresh = isRefresh;
    }
    @Override
    public Map<String, String> getHeaders() {
        // RequestSigner builds the headers from the same params map that getParams sends as the
        // body, and the signed map is logged.
        Map<String, String> mp = RequestSigner.getSignedParams(params);
        Logger.logError(mp.toString());
        return mp;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        fragment.loading = false;
        // An error during a refresh replaces the screen with the error view; during load-more only
        // a load_failed toast appears and the loaded posts stay.
        if (isRefresh) {
            Log.i("PostList", String.valueOf(e.getMessage()));
            fragment.showError();
        }
        else {
            fragment.showToast(R.string.load_failed);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<PostDetail>> response) {
        if (ResultCode.fromCode(fragment.activity, response.code) == ResultCode.SUCCESS) {
            fragment.hideLoading();
            fragment.loading = false;
            // page rises on every successful reply, including an empty one.
            fragment.page++;
            if (response.data != null && response.data.size() > 0) {
                // Example: 10 posts set state 1, so more may follow; 7 posts set state 2. A
                // refresh then replaces the list and load-more appends to it.
                if (response.data.size() < 10) {
                    fragment.adapter.setLoadMoreState(2);
                } else {
                    fragment.adapter.setLoadMoreState(1);
                }
                if (isRefresh) {
                    fragment.adapter.setPosts(response.data);
                } else {
                    fragment.adapter.addPosts(response.data);
                }
            } else {
                // An empty successful reply shows the empty view on refresh; on load-more it sets
                // state 2 and redraws the list.
                if (isRefresh) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setLoadMoreState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is handled like an empty result, and the loading flag is cleared.
            fragment.loading = false;
            if (isRefresh) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setLoadMoreState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
