package com.mitezo.news.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.message.CityHead;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Loads a page of city heads. The refresh flag picks which of two list-update paths runs.
 */
class NoticeCityHeadRequest extends HttpGsonRequest<List<CityHead>> {
    final NoticeCityHeadActivity activity;
    final Map params;
    final boolean refresh;

    NoticeCityHeadRequest(NoticeCityHeadActivity activity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signed params are sent as headers, and the plain params as the body.
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected void onResponse(HttpResult<List<CityHead>> response) {
        // The pull-to-refresh spinner is stopped first, on every result, so it never stays stuck.
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ResultCode code = ResultCode.fromCode(activity, response.code);
        // Loading is cleared before branching, so every later path leaves the adapter ready for
        // another page.
        activity.adapter.setLoading(false);
        if (code == ResultCode.SUCCESS) {
            // The page advances on any success, even when the list comes back empty.
            activity.page++;
            activity.showContentState();
            if (refresh) {
                // On the refresh path, an empty or null list shows the empty state and leaves the
                // items unchanged.
                if (response.data == null || response.data.isEmpty()) {
                    activity.showEmptyState();
                    return;
                }
                // A full page of 20 or more sets the adapter flag to true, and a short page sets
                // it to false. For example, 20 items gives true and 7 items gives false.
                if (response.data.size() >= 20) {
                    activity.adapter.setHasError(true);
                } else {
                    activity.adapter.setHasError(false);
                }
                // The refresh path replaces the items, while the other path appends them with
                // addItems.
                activity.adapter.setItems(response.data);
            } else {
                // Here a null list falls to the else branch and is passed to addItems as it is.
                if (response.data != null && response.data.size() >= 20) {
                    activity.adapter.setHasError(true);
                    activity.adapter.addItems(response.data);
                } else {
                    activity.adapter.setHasError(false);
                    activity.adapter.addItems(response.data);
                    // Only the short-page branch asks for an explicit refresh of the whole data
                    // set.
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // On a failed result code, refresh shows the empty state. Otherwise the flag is
            // cleared and the list is redrawn.
            if (refresh) {
                activity.showEmptyState();
            } else {
                activity.adapter.setHasError(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // On a network error, the spinner is stopped, loading is cleared, the error state is shown
        // and a service toast is raised.
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        activity.showErrorState();
        activity.showToastRes(R.string.toast_error_service);
    }
}
