/*
 * Requests one page of comments for the comment list screen; two flags decide whether the page
 * replaces the list or is appended, and which failure UI shows. Both outcomes first stop the swipe
 * spinner and clear the adapter's loading flag. On success the floor total is updated and the page
 * is placed; a non-success result code changes nothing beyond that reset. Headers are the signed
 * params, which are also logged.
 */
package com.mitezo.news.ui;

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

class CommentListRequest extends HttpGsonRequest<CommentList>
{
    final CommentListActivity activity;
    final boolean isLoadMore;
    final boolean isRefresh;
    final Map params;

    CommentListRequest(CommentListActivity activity, int method, String url, String nodeName, Map params, boolean isRefresh, boolean isLoadMore)
    {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams()
    {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception exception)
    {
        activity.swipeRefresh.setRefreshing(false);
        activity.adapter.setLoading(false);
        // With isLoadMore set, a failure shows the full error state; otherwise the loaded items
        // stay and only a toast appears.
        if (isLoadMore)
        {
            activity.showErrorState();
            return;
        } else
        {
            activity.showToastRes(R.string.load_failed);
            return;
        }
    }

    @Override
    protected void onResponse(HttpResult httpresult)
    {
        activity.swipeRefresh.setRefreshing(false);
        ResultCode resultcode = ResultCode.fromCode(activity, httpresult.code);
        activity.adapter.setLoading(false);
        if (resultcode == ResultCode.SUCCESS)
        {
            // The page counter advances on any non-refresh success, before the list is checked, so
            // it also moves on when the page comes back empty; for example page 2 becomes 3.
            if (!isRefresh)
            {
                com.mitezo.news.ui.CommentListActivity commentlistactivity = activity;
                commentlistactivity.page = commentlistactivity.page + 1;
            }
            CommentList commentlist = (CommentList)httpresult.data;
            List<Comment> list = commentlist.data;
            activity.adapter.setFloorTotal(commentlist.total);
            if (!list.isEmpty())
            {
                // A page of 20 or more comments marks more as available; for example 20 gives true
                // and 7 gives false.
                activity.adapter.setHasMore(list.size() >= 20);
                // With isLoadMore set, the page replaces the adapter's items, the list is shown
                // instead of the empty view and scrolled to the top; otherwise the page is
                // appended.
                if (isLoadMore)
                {
                    activity.showLoadingState();
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.adapter.setItems(list);
                    activity.listView.setSelection(0);
                    return;
                } else
                {
                    activity.adapter.addItems(list);
                    return;
                }
            }
            // An empty page with isLoadMore set shows the empty view in place of the list;
            // otherwise it only stops further paging and redraws.
            if (isLoadMore)
            {
                activity.showLoadingState();
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.INVISIBLE);
                return;
            } else
            {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
