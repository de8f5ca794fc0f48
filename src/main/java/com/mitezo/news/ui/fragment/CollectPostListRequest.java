/*
 * Performs the POST for one page of favourite posts and applies the result to
 * CollectPostListFragment's adapter and paging fields. The same params map supplies the form body
 * and, after signing, the headers. The refresh flag decides whether posts are replaced or
 * appended, and whether a failure shows the full error or empty view or only a toast.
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

class CollectPostListRequest extends HttpGsonRequest<List<PostDetail>> {
    final CollectPostListFragment fragment;
    final Map params;
    final boolean refresh;

    CollectPostListRequest(CollectPostListFragment fragment, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are the signed form of the same params sent as the body.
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
        // Cleared first so a later scroll can trigger load-more again.
        fragment.loading = false;
        if (refresh) {
            Log.i("PostList", String.valueOf(itemWithError.getMessage()));
            fragment.showError();
            return;
        }
        // A failed load-more keeps the posts already shown and only toasts.
        fragment.showToast(R.string.network_error);
    }

    @Override
    protected void onResponse(HttpResult<List<PostDetail>> httpResult) {
        if (ResultCode.fromCode(fragment.activity, httpResult.code) == ResultCode.SUCCESS) {
            fragment.hideLoading();
            fragment.loading = false;
            // The page advances on every success code, even when the page comes back empty.
            fragment.page++;
            if (httpResult.data == null || httpResult.data.size() <= 0) {
                if (!refresh) {
                    fragment.adapter.setLoadMoreState(2);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.showEmpty();
                }
            } else if (refresh) {
                // Fewer than 10 items, the pcount that was sent, sets state 2; exactly 10 sets
                // state 1, which lets loadMoreIfNeeded ask again. For example, 7 items give 2 and
                // 10 give 1.
                if (httpResult.data.size() < 10) {
                    fragment.adapter.setLoadMoreState(2);
                } else {
                    fragment.adapter.setLoadMoreState(1);
                }
                fragment.adapter.setPosts(httpResult.data);
            } else {
                if (httpResult.data.size() < 10) {
                    fragment.adapter.setLoadMoreState(2);
                } else {
                    fragment.adapter.setLoadMoreState(1);
                }
                fragment.adapter.addPosts(httpResult.data);
            }
        } else if (!refresh) {
            fragment.loading = false;
            fragment.adapter.setLoadMoreState(2);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.loading = false;
            fragment.showEmpty();
        }
    }
}
