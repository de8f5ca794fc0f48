/*
 * Requests a page of comments for a CommentListFragment with signed parameters and applies it to
 * the fragment's adapter and views. isReset marks a load that replaces the list and decides
 * whether the empty view or the list is shown; otherwise the page is appended. isRefresh only
 * decides whether the page counter advances. The result's total goes to the adapter as the floor
 * total before the list is checked.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.comment.CommentList;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class CommentListRequest extends HttpGsonRequest<CommentList> {
    final Map params;
    final boolean isRefresh;
    final boolean isReset;
    final CommentListFragment fragment;

    CommentListRequest(CommentListFragment commentListFragment, int method, String url, String nodeName, Map params, boolean isRefresh, boolean isReset) {
        super(method, url, nodeName);
        this.fragment = commentListFragment;
        this.params = params;
        this.isRefresh = isRefresh;
        this.isReset = isReset;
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
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.adapter.setLoading(false);
        // A failed reset load has no list to fall back on, so it shows the error state; a failed
        // page load only shows a toast.
        if (this.isReset) {
            this.fragment.showError();
        } else {
            this.fragment.showToast(R.string.msg_loading_fail);
        }
    }

    @Override
    protected void onResponse(HttpResult httpResult) {
        this.fragment.refreshLayout.setRefreshing(false);
        ResultCode fromCode = ResultCode.fromCode(this.fragment.activity, httpResult.code);
        this.fragment.adapter.setLoading(false);
        if (fromCode == ResultCode.SUCCESS) {
            // Refreshes keep the page number; only non-refresh successes advance it.
            if (!this.isRefresh) {
                this.fragment.page++;
            }
            CommentList commentList = (CommentList) httpResult.data;
            List<Comment> list = commentList.data;
            this.fragment.adapter.setFloorTotal(commentList.total);
            // An empty page on reset shows the empty view and hides the list; on a later page it
            // ends paging and redraws the adapter.
            if (list.isEmpty()) {
                if (this.isReset) {
                    this.fragment.hideLoading();
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                    this.fragment.listView.setVisibility(View.INVISIBLE);
                    return;
                }

                this.fragment.adapter.setHasMore(false);
                this.fragment.adapter.notifyDataSetChanged();
                return;
            }
            // The check assumes 15 comments per page: for example, 15 items keep hasMore true and
            // 14 set it false.
            this.fragment.adapter.setHasMore(list.size() >= 15);
            if (this.isReset) {
                this.fragment.hideLoading();
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.listView.setVisibility(View.VISIBLE);
                this.fragment.adapter.setItems(list);
                // After the items are replaced, the list scrolls back to its first row.
                this.fragment.listView.setSelection(0);
                return;
            }

            this.fragment.adapter.addItems(list);
        } else if (this.isReset) {
            this.fragment.showToast(httpResult.message);
            this.fragment.hideLoading();
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.listView.setVisibility(View.INVISIBLE);
        }
    }
}
