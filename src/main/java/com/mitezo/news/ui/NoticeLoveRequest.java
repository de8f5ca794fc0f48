/*
 * Fetches one page of Love notices for NoticeLoveActivity through a signed request. It replaces
 * the list on refresh and appends on load-more. The adapter's hasError flag is set to true only
 * when a page of 20 or more items arrives. Errors show both the error state and a toast.
 * Non-success codes show the empty state on refresh, and on load-more clear hasError.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.Love;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class NoticeLoveRequest extends HttpGsonRequest<List<Love>> {

    final NoticeLoveActivity activity;
    final Map params;
    final boolean refresh;    //  是否是下拉刷新

    NoticeLoveRequest( NoticeLoveActivity activity, int method, String url, String nodeName, Map params, boolean refresh ) {
        super( method, url, nodeName );
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestSigner.getSignedParams( params );
        Logger.logError( headers.toString() );
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse( Exception exception ) {
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        activity.adapter.setLoading( false );
        // Unlike the success path, the error path does not check refresh: the error state and the
        // connection toast are both shown for first loads and for load-more alike.
        activity.showErrorState();
        activity.showToastRes( R.string.failed_to_connect );
    }

    @Override
    protected void onResponse( HttpResult<List<Love>> result ) {
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        ResultCode code = ResultCode.fromCode( activity, result.code );
        // The loading flag is cleared after the code is resolved, but before any branch runs, so
        // every outcome re-enables paging.
        activity.adapter.setLoading( false );
        if ( code == ResultCode.SUCCESS ) {
            // The page is incremented on any success code, including an empty or null list.
            activity.page++;
            activity.showLoadingState();
            if ( refresh ) {
                if ( result.data == null || result.data.isEmpty() ) {
                    activity.showEmptyState();
                } else {
                    // For example, 20 items set hasError to true and 5 items set it to false.
                    if ( result.data.size() >= 20 ) {
                        activity.adapter.setHasError( true );
                    } else {
                        activity.adapter.setHasError( false );
                    }
                    activity.adapter.setItems( result.data );
                }
            } else {
                // A null list also takes this branch, so addItems receives null.
                if ( result.data == null || result.data.size() < 20 ) {
                    activity.adapter.setHasError( false );
                    activity.adapter.addItems( result.data );
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.setHasError( true );
                    activity.adapter.addItems( result.data );
                }
            }
        } else {
            if ( refresh ) {
                activity.showEmptyState();
            } else {
                activity.adapter.setHasError( false );
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
