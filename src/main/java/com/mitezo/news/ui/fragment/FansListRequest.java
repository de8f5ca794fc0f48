/*
 * Sends one page of the fans list and applies the result to FansFragment's refresh layout and
 * adapter. Every response first stops the swipe spinner and clears the adapter's loading flag. On
 * a SUCCESS code it advances owner.page and uses 20 items as the threshold for the adapter's
 * hasMore flag; a refresh replaces items and paging appends them. A network error shows the error
 * state and a general toast.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class FansListRequest extends HttpGsonRequest<List<MyFans>> {
    final FansFragment owner;
    final Map params;
    final boolean refresh;

    FansListRequest(FansFragment owner, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are the params signed through RequestSigner, and the same map goes out unchanged
        // as the body.
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<List<MyFans>> response) {
        // The refresh layout may be absent, so the spinner is stopped only when it exists.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(owner.activity, response.code);
        // Cleared before the result code is checked, so the adapter can request another page
        // whatever the server returned.
        owner.adapter.setLoading(false);
        if (resultCode == ResultCode.SUCCESS) {
            owner.page = owner.page + 1;
            owner.hideLoading();
            if (refresh) {
                if (response.data == null || response.data.isEmpty()) {
                    owner.showEmpty();
                } else {
                    // Example: 20 fans keeps paging on; 12 fans turns it off.
                    if (response.data.size() >= 20) {
                        owner.adapter.setHasMore(true);
                    } else {
                        owner.adapter.setHasMore(false);
                    }
                    owner.adapter.setItems(response.data);
                }
            } else {
                // Null data takes the else branch, which marks the last page and still passes the
                // data to addItems.
                if (response.data != null && response.data.size() >= 20) {
                    owner.adapter.setHasMore(true);
                    owner.adapter.addItems(response.data);
                } else {
                    owner.adapter.setHasMore(false);
                    owner.adapter.addItems(response.data);
                    // The adapter is refreshed explicitly on this last-page path.
                    owner.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A failed refresh shows the empty view; a failed page only stops paging and redraws
            // the adapter.
            if (refresh) {
                owner.showEmpty();
            } else {
                owner.adapter.setHasMore(false);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        // The loading flag is cleared here as well, so the load-more trigger is not left blocked
        // after a network failure.
        owner.adapter.setLoading(false);
        owner.showError();
        owner.showToast(R.string.general_error);

    }
}
