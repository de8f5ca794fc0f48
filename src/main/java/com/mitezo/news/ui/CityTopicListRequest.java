/*
 * Sends a signed request for one page of city topics and applies the result to
 * CityTopicListActivity. The signed map goes out as headers and the raw params as the form body.
 * On a reply, the refresh spinner and the adapter's loading flag are cleared first. Then the JSON
 * is parsed and the list is either replaced (refresh) or appended to (load more). A page of 20 or
 * more items turns on the adapter's hasMore flag.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.CityTopicList;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class CityTopicListRequest extends HttpStringRequest {

    /**
     * The activity whose refreshLayout, cityTopicAdapter, page counter and state views this
     * request updates.
     */
    final CityTopicListActivity activity;
    final Map params;
    /**
     * True for a first load or pull-to-refresh, which replaces the list or shows the empty or
     * error state. False for loading the next page, which appends to the list.
     */
    final boolean refresh;

    CityTopicListRequest( CityTopicListActivity activity, int method, String url, Map params, boolean refresh ) {
        super( method, url );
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
        // refreshLayout may be null, so it is checked before use. The adapter is not checked and
        // must exist.
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        activity.cityTopicAdapter.setLoading( false );
        // A failed refresh has no list to fall back on, so the whole error state is shown. A
        // failed load-more keeps the current items and only shows a toast.
        if ( refresh ) {
            activity.showErrorState();
        } else {
            activity.showToastRes( R.string.failed_to_connect );
        }
    }

    @Override
    protected void onResponse( HttpResult<String> result ) {
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        activity.cityTopicAdapter.setLoading( false );
        // When the result code is not success, nothing beyond stopping the spinners happens.
        if ( ResultCode.fromCode( activity, result.code ) == ResultCode.SUCCESS ) {
            // The page counter moves forward on any successful code, even when the body fails to
            // parse or holds no items.
            activity.page++;
            CityTopicList data = GsonUtil.fromJson( result.data, CityTopicList.class );
            if ( data != null ) {
                List<CityTopic> list = data.data;
                if ( refresh ) {
                    if ( list == null || list.isEmpty() ) {
                        activity.showEmptyState();
                    } else {
                        // Twenty items is taken as a full page. For example, 20 items set hasMore
                        // to true and 7 items set it to false.
                        if ( list.size() >= 20 ) {
                            activity.cityTopicAdapter.setHasMore( true );
                        } else {
                            activity.cityTopicAdapter.setHasMore( false );
                        }
                        activity.cityTopicAdapter.setItems( list );
                    }
                } else {
                    // A null list also goes to the else branch, where hasMore is set to false and
                    // addItems is called with null.
                    if ( list != null && list.size() >= 20 ) {
                        activity.cityTopicAdapter.setHasMore( true );
                        activity.cityTopicAdapter.addItems( list );
                    } else {
                        activity.cityTopicAdapter.setHasMore( false );
                        activity.cityTopicAdapter.addItems( list );
                        activity.cityTopicAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A body that GsonUtil could not turn into a CityTopicList is handled like an
                // empty page.
                if ( refresh ) {
                    activity.showEmptyState();
                } else {
                    activity.cityTopicAdapter.setHasMore( false );
                    activity.cityTopicAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
