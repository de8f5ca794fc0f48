/*
 * Sends UserPostListFragment's list parameters and reports back by writing the fragment's page,
 * loading flag and adapter directly. The reload flag decides the outcome: a reload replaces the
 * list, or shows the error or empty view. A load-more appends, or shows a toast or marks the end
 * of the list, so posts already shown stay in place.
 */
package com.mitezo.news.ui.fragment;

import android.util.Log;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Volley request for the post list inside {@link UserPostListFragment}.
 */
class UserPostListRequest extends HttpGsonRequest<List<PostDetail>> {

    final UserPostListFragment fragment;
    final Map params;
    final boolean reload;

    UserPostListRequest(UserPostListFragment fragment, int method, String url, String nodeName,
                     Map params, boolean reload) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.reload = reload;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are the signed form of the same params map, with signing option false.
        return RequestSigner.buildSignedParams(params, false);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        fragment.loading = false;
        // A failed reload swaps in the full error view. A failed load-more only shows a toast, so
        // the posts already listed remain.
        if (reload) {
            Log.i("PostList", "" + e.getMessage());
            fragment.showError();
        } else {
            fragment.showToast(R.string.common_fail_tip);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<PostDetail>> result) {
        if (ResultCode.fromCode(fragment.activity, result.code) == ResultCode.SUCCESS) {
            fragment.hideLoading();
            // The page advances on every success code, even when the data turns out empty.
            fragment.page++;
            fragment.loading = false;

            if (result.data != null && result.data.size() > 0) {
                // Fewer than 10 items marks the last page (state 2); a full page keeps state 1 so
                // retryLoad can continue. For example, 7 items give state 2, and 10 give state 1.
                // If the last page has exactly 10 items, one more request comes back empty and
                // then sets state 2.
                if (result.data.size() < 10) {
                    fragment.adapter.setLoadMoreState(2);
                } else {
                    fragment.adapter.setLoadMoreState(1);
                }

                if (reload) {
                    fragment.adapter.setPosts(result.data);
                } else {
                    fragment.adapter.addPosts(result.data);
                }
            } else {
                // An empty reload shows the empty view. An empty load-more sets state 2 and
                // redraws, so the list shows that no more pages exist.
                if (reload) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setLoadMoreState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code also clears loading, so a later page can still be requested.
            fragment.loading = false;
            if (reload) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setLoadMoreState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
