/*
 * Volley request for the system notice list. It signs its headers from the same params it posts.
 * Both callbacks first stop the swipe refresh and clear the adapter's loading flag. A success
 * advances the activity's page and then replaces or appends items on the adapter, setting whether
 * more pages exist.
 */
package com.mitezo.news.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.data.model.message.NoticeMessage;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Loads system notices; refresh true means a fresh first page that replaces the list, false means
 * appending.
 */
class NoticeSystemRequest extends HttpGsonRequest<List<NoticeMessage>> {
    final NoticeSystemActivity activity;
    final Map params;
    final boolean refresh;

    NoticeSystemRequest(NoticeSystemActivity activity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The header map is produced by RequestSigner from the same params that getParams sends,
        // so the signature matches the posted body.
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logError(headers.toString());
        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        // refreshLayout may be null, so it is checked before refreshing is turned off.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        // Every error shows both the error state and a network toast, whether or not refresh is
        // set.
        activity.adapter.setLoading(false);
        activity.showErrorState();
        activity.showToastRes(R.string.network_error);
    }

    @Override
    protected void onResponse(HttpResult<List<NoticeMessage>> result) {
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        // ResultCode.fromCode maps the server's numeric code to an enum value. Only SUCCESS takes
        // the data path.
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        activity.adapter.setLoading(false);
        if (resultCode == ResultCode.SUCCESS){
            // page is advanced only on success, so a failed load retries the same page next time.
            activity.page++;
            activity.showLoadingState();

            if (refresh) {
                // On a refresh, a null or empty list shows the empty state, and the adapter is
                // left as it was.
                if( result.data == null || result.data.isEmpty()){
                    activity.showEmptyState();
                }else {
                    // A full page of 20 or more items means another page may follow. Example: 20
                    // items set hasMore to true and 19 set it to false.
                    if (result.data.size() >= 20){
                        activity.adapter.setHasMore(true);
                    }else {
                        activity.adapter.setHasMore(false);
                    }
                    activity.adapter.setItems(result.data);
                }
            } else {
                // When appending, the items are added before the size check, and a null list sets
                // hasMore to false.
                activity.adapter.addItems(result.data);
                if (result.data != null && result.data.size() >= 20){
                   activity.adapter.setHasMore(true);
                }else {
                    activity.adapter.setHasMore(false);
                }
            }
        }else {
            // With a non-success code, a refresh shows the empty state. A load-more instead stops
            // further paging and redraws the list.
            if (refresh) {
                activity.showEmptyState();
            }else {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
