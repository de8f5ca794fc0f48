/*
 * Fetches a page of users for AttentionListFragment and applies the result to the fragment's
 * state, adapter and views. The params map is both the body and, after
 * RequestSigner.getSignedParams, the headers. Both callbacks stop the pull-to-refresh spinner and
 * clear the loading flag. The refresh flag decides whether users replace or extend the list, and
 * whether a failure shows full-screen views or only a toast or load state.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.RichesUser;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class FollowListRequest extends HttpGsonRequest<List<RichesUser>> {

    final AttentionListFragment fragment;

    final Map params;

    final boolean refresh;

    FollowListRequest(AttentionListFragment fragment, int method, String url,
                      String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // refreshLayout may be null, so it is checked before the spinner is stopped on either
        // path.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loading = false;
        if (refresh) {
            fragment.showError();
        } else {
            fragment.showToast(R.string.request_failed);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<RichesUser>> httpResult) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, httpResult.code);
        if (resultCode == ResultCode.SUCCESS) {
            fragment.hideLoading();
            fragment.loading = false;
            // page advances on every SUCCESS, even when no users come back.
            fragment.page++;
            if (httpResult.data != null && httpResult.data.size() > 0) {
                // Here a full page is 20: 19 users set load state 2, while 20 set 1.
                if (httpResult.data.size() < 20) {
                    fragment.adapter.setLoadState(2);
                } else {
                    fragment.adapter.setLoadState(1);
                }
                // A refresh replaces the adapter's users; a load-more appends them.
                if (refresh) {
                    fragment.adapter.setUsers(httpResult.data);
                } else {
                    fragment.adapter.addUsers(httpResult.data);
                }
            } else {
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setLoadState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is treated like an empty page: the empty view on refresh, or
            // state 2 and a redraw on load-more.
            fragment.loading = false;
            if (refresh) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setLoadState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
