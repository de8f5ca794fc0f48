/*
 * Sends one page of followed posts and applies the result to FollowedPostListFragment's shared
 * fields. Every response and every error clears owner.loading. A successful response advances page
 * and sets the adapter's load-more state, 1 when more pages exist and 2 when the last page is
 * reached; refresh replaces the posts and paging appends them. An empty or failed refresh can open
 * ChooseActivity with a fixed title string so the user can pick topics.
 */
package com.mitezo.news.ui.fragment;

import android.util.Log;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.ui.ChooseActivity;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class FollowedPostListRequest extends HttpGsonRequest<List<PostDetail>> {
    final FollowedPostListFragment owner;
    final Map params;
    final boolean refresh;
    final boolean promptTopic;

    FollowedPostListRequest(FollowedPostListFragment owner, int method, String url, String nodeName, Map params, boolean refresh,
                     boolean promptTopic) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
        this.refresh = refresh;
        this.promptTopic = promptTopic;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signed params become the headers, and the unsigned map is sent as the body.
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<List<PostDetail>> response) {
        ResultCode resultCode = ResultCode.fromCode(owner.activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            owner.hideLoading();
            owner.loading = false;
            owner.page = owner.page + 1;
            if (response.data == null || response.data.size() <= 0) {
                // Only an empty refresh with promptTopic false opens the chooser, as happens on
                // the visibility-driven load. Empty load-more pages, or refreshes started from
                // onRefresh, just mark the last page.
                if (refresh && !promptTopic) {
                    ChooseActivity.start(owner.getActivity(),"选择感兴趣的话题");
                    owner.showEmpty();
                } else {
                    owner.adapter.setLoadMoreState(2);
                    owner.adapter.notifyDataSetChanged();
                }
            } else {
                // load-more state: 2 when the last page is reached, 1 when more can be loaded
                if (response.data.size() < 10) {
                    // Example: 10 posts keeps state 1 and allows another page; 6 posts sets 2 and
                    // stops loadMoreIfNeeded.
                    owner.adapter.setLoadMoreState(2);
                } else {
                    owner.adapter.setLoadMoreState(1);
                }
                if (refresh) {
                    owner.adapter.setPosts(response.data);
                } else {
                    owner.adapter.addPosts(response.data);
                }
            }
        } else {
            owner.hideLoading();
            owner.loading = false;
            // A failed refresh shows the empty view and opens the chooser whatever promptTopic is;
            // a failed page only marks the last page.
            if (refresh) {
                owner.showEmpty();
                ChooseActivity.start(owner.getActivity(),"选择感兴趣的话题");
            } else {
                owner.adapter.setLoadMoreState(2);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        // The loading flag is cleared here too, otherwise loadMoreIfNeeded would never fire again
        // after an error.
        owner.loading = false;
        if (refresh) {
            // String.valueOf keeps a null exception message from failing the log call.
            Log.i("PostList", String.valueOf(exception.getMessage()));
            owner.showError();
        } else {
            // During paging, existing posts stay and only a toast is shown; the load-more state is
            // left unchanged.
            owner.showToast(R.string.general_error);
        }
    }
}
