/*
 * Loads the user's collected items as a list of FindUtil groups and fills CollectUtilActivity.
 * categoryAdapter gets every group, and utilAdapter gets the data of the first group. Headers are
 * the RequestSigner-signed parameters, and the body is the raw parameters.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.util.FindUtil;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class CollectListRequest extends HttpGsonRequest<List<FindUtil>> {

    final CollectUtilActivity activity;
    final Map params;

    CollectListRequest(CollectUtilActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {

        return this.params;
    }
    @Override
    protected void onResponse(HttpResult<List<FindUtil>> response) {
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            // showLoadingState runs on every success before the data check, so an empty or null
            // list then switches to showEmptyState.
            activity.showLoadingState();
            List<FindUtil> data = response.data;
            // For example, a two-group list puts both groups in categoryAdapter and only the items
            // of group 0 in utilAdapter.
            if (data != null &&  data.size()>0) {
                activity.categoryAdapter.setItems(response.data);
                activity.utilAdapter.setItems(response.data.get(0).data);
            } else {
                activity.showEmptyState();
            }

        }else {
            // Any code other than SUCCESS shows the error state.
            activity.showErrorState();
        }
    }
    @Override
    protected void onErrorResponse(Exception error) {

    }
}
