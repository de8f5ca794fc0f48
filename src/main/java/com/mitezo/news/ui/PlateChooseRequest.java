/*
 * Fetches the plate list for PlateChooseActivity and fills its adapter. The headers are signed
 * from the same params that form the body.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class PlateChooseRequest extends HttpGsonRequest<List<Plate>> {
    final PlateChooseActivity activity;
    final Map params;

    PlateChooseRequest(PlateChooseActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected void onResponse(HttpResult<List<Plate>> response) {
        // Only a SUCCESS code reaches the adapter. Any other mapped code shows the error state.
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showContentState();
            // On an empty or null list, showContentState has already run, so the view ends in the
            // empty state and the adapter keeps its old items.
            if (response.data == null || response.data.isEmpty()) {
                activity.showEmptyState();
                return;
            }
            activity.adapter.setItems(response.data);
        } else {
            activity.showErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Unlike a failed result code, a network error also raises a service-error toast.
        activity.showErrorState();
        activity.showToastRes(R.string.toast_error_service);
    }
}
