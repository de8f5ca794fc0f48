/*
 * Fetches one page of posts from followed users for a FollowFragment with signed parameters and
 * hands them to the fragment's PostListAdapter. isRefresh chooses between replacing the posts and
 * appending them. It also chooses between the full-screen empty or error state and a plain
 * load-more outcome. The adapter's load-more state is 1 while more pages may follow and 2 once
 * paging ends; FollowFragment.loadMore loads again only while it is 1.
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

class FollowFeedRequest extends HttpGsonRequest<List<PostDetail>> {
    final Map params;
    final boolean isRefresh;
    final FollowFragment fragment;

    FollowFeedRequest(FollowFragment followFragment, int method, String url, String nodeName, Map params, boolean isRefresh) {
        super(method, url, nodeName);
        this.fragment = followFragment;
        this.params = params;
        this.isRefresh = isRefresh;
    }

    @Override
    public Map<String, String> getHeaders() {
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
        // isLoading is cleared first so that loadMore can send another request after a failure.
        this.fragment.isLoading = false;
        if (this.isRefresh) {
            // Log.i rejects a null message, and many exceptions carry none
            Log.i("PostList", String.valueOf(exc.getMessage()));
            this.fragment.showError();
            return;
        }
        this.fragment.showToast(R.string.msg_loading_fail);
    }

    @Override
    protected void onResponse(HttpResult<List<PostDetail>> httpResult) {
        if (ResultCode.fromCode(this.fragment.activity, httpResult.code) == ResultCode.SUCCESS) {
            this.fragment.hideLoading();
            this.fragment.isLoading = false;
            // On success the page advances even when the page comes back empty.
            this.fragment.page++;
            if (httpResult.data == null || httpResult.data.size() <= 0) {
                if (this.isRefresh) {
                    this.fragment.showEmpty();
                    return;
                }
                this.fragment.adapter.setLoadMoreState(2);
                this.fragment.adapter.notifyDataSetChanged();
            } else if (httpResult.data.size() < 10) {
                this.fragment.adapter.setLoadMoreState(2);
                if (this.isRefresh) {
                    this.fragment.adapter.setPosts(httpResult.data);
                    return;
                }
                this.fragment.adapter.addPosts(httpResult.data);
            } else {
                this.fragment.adapter.setLoadMoreState(1);
                if (this.isRefresh) {
                    this.fragment.adapter.setPosts(httpResult.data);
                } else {
                    this.fragment.adapter.addPosts(httpResult.data);
                }
            }
        } else if (this.isRefresh) {
            this.fragment.showEmpty();
        } else {
            this.fragment.adapter.setLoadMoreState(2);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
