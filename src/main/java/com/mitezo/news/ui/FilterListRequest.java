/*
 * Loads one page of UserLevel entries for FilterListActivity with a signed request. It stops the
 * refresh spinner and the adapter's loading flag, then replaces the list on refresh or appends it
 * on load-more. The adapter's hasError flag is set from the page size. Empty pages and non-success
 * codes are handled the same way.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.UserLevel;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class FilterListRequest extends HttpGsonRequest<List<UserLevel>> {

    final FilterListActivity activity;
    final Map params;
    /**
     * Chooses between replacing the items, or showing the empty state, and appending to the
     * current items.
     */
    final boolean refresh;

    FilterListRequest( FilterListActivity activity, int method, String url, String nodeName, Map params, boolean refresh ) {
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
        activity.blockAdapter.setLoading( false );
        // On refresh the full error state is shown. On load-more only a toast appears and the
        // current items stay.
        if ( refresh ) {
            activity.showErrorState();
        } else {
            activity.showToastRes( R.string.failed_to_connect );
        }
    }

    @Override
    protected void onResponse( HttpResult<List<UserLevel>> result ) {
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        activity.blockAdapter.setLoading( false );
        ResultCode code = ResultCode.fromCode( activity, result.code );
        if ( code == ResultCode.SUCCESS ) {
            // showLoadingState is called on every successful code, before the data is checked.
            activity.showLoadingState();
            if ( result.data != null && result.data.size() > 0 ) {
                // The page only moves forward when at least one item arrived, so an empty
                // load-more asks for the same page next time.
                activity.page++;
                // For example, 12 items set hasError to false and 20 or more set it to true.
                if ( result.data.size() < 20 ) {
                    activity.blockAdapter.setHasError( false );
                } else {
                    activity.blockAdapter.setHasError( true );
                }
                if ( refresh ) {
                    activity.blockAdapter.setItems( result.data );
                } else {
                    activity.blockAdapter.addItems( result.data );
                }
            } else if (refresh) {
                activity.showEmptyState();
            } else {
                activity.blockAdapter.setHasError( false );
                activity.blockAdapter.notifyDataSetChanged();
            }
        } else {
            // A non-success code is treated like an empty page: refresh shows the empty state, and
            // load-more clears hasError and redraws.
            if (refresh) {
                activity.showEmptyState();
            } else {
                activity.blockAdapter.setHasError( false );
                activity.blockAdapter.notifyDataSetChanged();
            }
        }
    }
}
