/*
 * POSTs the given parameters and hands the parsed expert-user list to its ExpertListFragment,
 * writing straight into the fragment's refresh view, loading flag, adapter and empty view. The
 * refresh flag chooses between replacing and appending rows on success, and between the empty view
 * and a toast on failure.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.ExpertUser;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class ExpertUserListRequest extends HttpGsonRequest<List<ExpertUser>> {
    final ExpertListFragment fragment;
    final Map params;
    final boolean refresh;
    ExpertUserListRequest(ExpertListFragment fragment, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are the signed form of the same parameter map that is sent as the body, and
        // the map is also written to the error log.
        Map map = RequestSigner.getSignedParams(this.params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception ex) {
        if(fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loading = false;
        // The refresh flag is true for the first page (the fragment passes isFirst), so a failed
        // first load shows the empty view instead of a toast.
        if (refresh) {
            fragment.showEmpty();
        } else {
            fragment.showToast(R.string.remind_error_retry);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<ExpertUser>> result) {
        // The spinner is stopped before the result code is checked, so it ends on every response,
        // successful or not.
        if(fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }

        ResultCode code = ResultCode.fromCode(fragment.activity, (result.code));
        if (code == ResultCode.SUCCESS) {
            fragment.hideLoading();
            fragment.loading = false;
            if(result.data != null && result.data.size() > 0) {
                // Fewer than 20 rows counts as the last page and sets load state 2, while 20 or
                // more sets state 1. For example, 12 rows gives state 2.
                if (result.data.size() < 20) {
                    fragment.adapter.setLoadState(2);
                } else {
                    fragment.adapter.setLoadState(1);
                }
                // refresh true replaces the list (first page or refresh) and false appends.
                if (refresh) {
                    fragment.adapter.setUsers(result.data);
                } else {
                    fragment.adapter.addUsers(result.data);
                }
            } else {
                // A successful but empty response shows the empty view on a first load. On a later
                // page it only sets state 2 and redraws so the footer updates.
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    //加载更多
                    fragment.adapter.setLoadState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (refresh) {
                fragment.showEmpty();
            } else {
                //加载更多
                fragment.adapter.setLoadState(2);
                fragment.adapter.notifyDataSetChanged();
            }

        }
    }
}
