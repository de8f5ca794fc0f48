/*
 * Sends one favourites page request and applies its result directly to CollectListFragment's
 * shared fields. The same params map is the POST body and, after RequestSigner.getSignedParams,
 * the source of the request headers. Only a SUCCESS result code changes page or the list; any
 * other code shows the empty view on a refresh, or stops paging otherwise.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.Detial;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Paged request for the favourites list behind CollectListFragment; it sets the owner's hasMore
 * flag directly.
 */
class DetailListRequest extends HttpGsonRequest<List<Detial>> {
    final CollectListFragment owner;
    final Map params;
    final boolean refresh;

    DetailListRequest(CollectListFragment owner, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.owner = owner;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<List<Detial>> response) {
        // The raw response code is mapped through ResultCode with the owner's activity before
        // anything is applied.
        ResultCode resultCode = ResultCode.fromCode(owner.activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            // page advances on every success, including an empty refresh.
            owner.page = owner.page + 1;
            owner.hideLoading();
            if (refresh) {
                if (response.data == null || response.data.isEmpty()) {
                    owner.showEmpty();
                } else {
                    // Example: 20 items gives hasMore true, while 7 items gives false, so
                    // scrolling to the bottom stops requesting pages.
                    if (response.data.size() >= 20) {
                        owner.hasMore = true;
                    } else {
                        owner.hasMore = false;
                    }
                    owner.adapter.setItems(response.data);
                }
            } else {
                // A null or short page clears hasMore, and its data is still passed to addItems.
                if (response.data != null && response.data.size() >= 20) {
                    owner.hasMore = true;
                    owner.adapter.addItems(response.data);
                } else {
                    owner.hasMore = false;
                    owner.adapter.addItems(response.data);
                }
            }
        } else {
            // On a failed refresh the empty view replaces the list. On a failed page the existing
            // rows stay and paging stops.
            if (refresh) {
                owner.showEmpty();
            } else {
                owner.hasMore = false;
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
    }
}
