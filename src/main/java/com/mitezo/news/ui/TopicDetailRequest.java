/*
 * Volley string request for a topic and its posts. It signs its headers from the same params it
 * posts. Both callbacks stop the swipe refresh and clear the activity's loading flag. A success
 * advances the page, parses the JSON body into a TopicDetail, and then replaces or appends posts
 * while setting the adapter's load-more state.
 */
package com.mitezo.news.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.data.model.group.TopicDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.GsonUtil;

import java.util.List;
import java.util.Map;

/**
 * Loads a topic and its posts; refresh true means a fresh first page that replaces the list,
 * false means appending.
 */
class TopicDetailRequest extends HttpStringRequest {
    final TopicDetailActivity activity;
    final Map params;
    final boolean refresh;

    TopicDetailRequest(TopicDetailActivity activity, int method, String url, Map params, boolean refresh) {
        super(method, url);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are signed from the same params that getParams sends.
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        // refreshLayout may be null, so it is checked first.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // loading is cleared on error as well as on success.
        activity.loading = false;
        // A failed refresh shows the full error state. A failed load-more only shows a toast and
        // keeps the posts already listed.
        if (refresh) {
            activity.showErrorState();
        } else {
            activity.showToastRes(R.string.network_error);
        }
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        activity.loading = false;
        // On a non-success code nothing else happens.
        if (resultCode == ResultCode.SUCCESS) {
            // page is advanced on every success code, before parsing, so even a body that parses
            // to null moves paging on by one.
            activity.page++;
            // The string body is parsed by GsonUtil. A null result goes to the final else branch.
            TopicDetail topicDetail = GsonUtil.fromJson(result.data, TopicDetail.class);

            if (topicDetail != null) {
                List<PostDetail> posts = topicDetail.posts;
                if (refresh) {
                    // The loading state is switched off before either the empty state or the new
                    // posts are shown.
                    activity.showLoadingState();
                    if (posts == null || posts.isEmpty()) {
                        activity.showEmptyState();
                    } else {
                        // Load-more state 1 means more pages may follow and 2 means paging has
                        // stopped. Example: 20 posts give 1 and 7 posts give 2.
                        if (posts.size() >= 20) {
                            activity.adapter.setLoadMoreState(1);
                        } else {
                            // 不需要再加载
                            activity.adapter.setLoadMoreState(2);
                        }
                        // On a refresh, setPosts replaces the whole list.
                        activity.adapter.setPosts(posts);
                    }
                } else {
                    // When appending, a null or short list sets state 2. The posts, even a null
                    // list, are still passed to addPosts before the redraw.
                    if (posts != null && posts.size() >= 20) {
                        activity.adapter.setLoadMoreState(1);
                        activity.adapter.addPosts(posts);
                    } else {
                        activity.adapter.setLoadMoreState(2);
                        activity.adapter.addPosts(posts);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // With no parseable detail, a refresh shows the empty state, while a load-more
                // stops paging and redraws.
                if (refresh) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setLoadMoreState(2);
                    activity.adapter.notifyDataSetChanged();
                }
            }


        }
    }

}
