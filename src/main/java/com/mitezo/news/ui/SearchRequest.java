/*
 * Loads one page of search results for SearchActivity, either as a refresh that replaces the list
 * or as an append. On a success code it advances activity.page, clears the loading flag and sets
 * the adapter's load state from the page size. Null or empty results show the empty view on
 * refresh, or set load state 2 on append. Network errors clear loading and show a toast, but
 * change neither page nor load state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.SearchDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class SearchRequest extends HttpGsonRequest<List<SearchDetail>> {
    final SearchActivity activity;
    final Map<String, String> params;
    final boolean refresh;

    SearchRequest(SearchActivity activity, int method, String url, String nodeName, Map<String, String> params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headersMap = RequestSigner.getSignedParams(params);
        Logger.logError(headersMap.toString());
        return headersMap;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    // Load state 1 is set for a full page of 20 results, 2 otherwise
    @Override
    protected void onResponse(HttpResult<List<SearchDetail>> response) {
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            // The page advances on any success code, even when the data is null or empty.
            activity.page++;
            activity.loading = false;
            List<SearchDetail> newsDetails = response.data;
            if (newsDetails != null) {
                if (refresh) {
                    activity.showResults();
                    if (!newsDetails.isEmpty()) {
                        // A size of 20 or more counts as a full page. A final page of exactly 20
                        // therefore still sets state 1, and one more fetch with fewer items is
                        // needed to reach state 2.
                        if (newsDetails.size() >= 20) {
                            activity.adapter.setLoadState(1);
                        } else {
                            activity.adapter.setLoadState(2);
                        }
                        activity.adapter.setItems(newsDetails);
                    } else {
                        activity.showEmpty();
                    }
                } else {
                    if (newsDetails.size() >= 20) {
                        activity.adapter.setLoadState(1);
                        activity.adapter.addItems(newsDetails);
                    } else {
                        activity.adapter.setLoadState(2);
                        activity.adapter.addItems(newsDetails);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (refresh) {
                    activity.showEmpty();
                } else {
                    activity.adapter.setLoadState(2);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (refresh) {
                activity.showEmpty();
            } else {
                activity.adapter.setLoadState(2);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // The page is not advanced here, so a retry asks for the same page again.
        activity.loading = false;
        if (refresh) {
            // On a failed refresh the results view is still shown before the toast.
            activity.showResults();
            activity.showToastRes(R.string.request_error);
        } else {
            activity.showToastRes(R.string.request_error);
        }
    }
}
