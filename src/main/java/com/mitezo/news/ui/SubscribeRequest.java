/*
 * Volley request that loads subscription categories for SubscribeActivity and fills both of its
 * adapters. The same params map is sent as form parameters and is also passed to RequestSigner to
 * produce the headers. On success with data, it fills the category list and shows the first
 * category's items. Empty data switches the activity to its empty state, and a non-success code or
 * a transport error switches it to its error state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.util.SubUtil;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class SubscribeRequest extends HttpGsonRequest<List<SubUtil>> {
    final SubscribeActivity activity;
    final Map params;

    SubscribeRequest(SubscribeActivity activity, int method, String url, String nodeName,Map params){
        super(method,url,nodeName);
        this.activity=activity;
        this.params=params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are derived from the same map that getParams sends, so the signature always
        // covers the parameters actually posted.
        Map<String,String> map= RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<SubUtil>> response) {
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showLoadingState();
            // A null or empty list is treated as the empty state, not as an error.
            if (response.data != null && response.data.size() > 0) {
                activity.subUtilAdapter.setItems(response.data);
                // Only the first category's items are shown at first; for example, with three
                // categories, data.get(0).data fills the item adapter.
                activity.subscribeItemAdapter.setItems(response.data.get(0).data);
            } else {
                activity.showEmptyState();
            }
        } else {
            activity.showErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.showErrorState();
    }
}
