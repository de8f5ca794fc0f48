package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.PoliticsList;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Loads a page of politics notices, replacing the list on a first-page load or appending to it
 * otherwise.
 */
class PoliticsListRequest extends HttpGsonRequest<List<PoliticsList>> {

    final NoticePoliticsActivity activity;
    final Map params;
    final boolean refresh;    //  是否是第一页

    PoliticsListRequest(NoticePoliticsActivity activity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        activity.showErrorState();
        activity.showToastRes(R.string.network_error);
    }

    @Override
    protected void onResponse(HttpResult<List<PoliticsList>> result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode code = ResultCode.fromCode(activity, result.code);
        activity.adapter.setLoading(false);
        if (code == ResultCode.SUCCESS) {
            activity.page++;
            activity.showContentState();
            // A full page of 20 means there may be more; the adapter's error flag marks that.
            boolean more = result.data != null && result.data.size() >= 20;
            if (refresh) {
                if (result.data == null || result.data.isEmpty()) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setHasError(more);
                    activity.adapter.setItems(result.data);
                }
            } else {
                activity.adapter.setHasError(more);
                activity.adapter.addItems(result.data);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            if (refresh) {
                activity.showEmptyState();
            } else {
                activity.adapter.setHasError(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
