/*
 * Gson-parsed request for one page of StrategyContent in ChannelListFragment. Its callbacks write
 * straight into the fragment: they clear the adapter's loading flag and advance page on success.
 * They then replace the items (refresh) or append them, or show the empty or error state. A full
 * page of 20 items calls setHasError(true) on the adapter, and a shorter page calls
 * setHasError(false).
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.StrategyContent;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 策略列表请求
 */
class StrategyListRequest extends HttpGsonRequest<List<StrategyContent>> {
    final ChannelListFragment channelFragment;
    final Map params;
    final boolean refresh;

    StrategyListRequest(ChannelListFragment fragment, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        channelFragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }


    @Override
    public Map<String, String> getHeaders() {
        // Builds signed headers with RequestSigner from the same params sent as the body, and logs
        // the resulting map.
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Clears the loading flag so that a later load-more can run again; showError shows the
        // error view only when the list is empty.
        channelFragment.adapter.setLoading(false);
        channelFragment.showError();
        channelFragment.showToast(R.string.load_error);
    }

    @Override
    protected void onResponse(HttpResult<List<StrategyContent>> result) {
        if (channelFragment.refreshLayout != null) {
            channelFragment.refreshLayout.setRefreshing(false);
        }
        ResultCode rc = ResultCode.fromCode(channelFragment.activity, result.code);
        channelFragment.adapter.setLoading(false);
        if (rc == ResultCode.SUCCESS) {
            // page advances only on success; for example, a refresh that loaded page 1 leaves it
            // at 2.
            channelFragment.page++;
            channelFragment.hideLoading();
            if (refresh) {
                // An empty first page shows the empty state and leaves the adapter's existing
                // items untouched.
                if (result.data == null || result.data.isEmpty()) {
                    channelFragment.showEmpty();
                } else {
                    // 20 matches the "pcount" that requestPage sends, so a full page is told apart
                    // from a shorter last page.
                    if (result.data.size() >= 20) {
                        channelFragment.adapter.setHasError(true);
                    } else {
                        channelFragment.adapter.setHasError(false);
                    }
                    channelFragment.adapter.setItems(result.data);
                }
            } else {
                // Load-more path: a full page sets the flag to true and appends. A null or shorter
                // page sets it to false, appends and notifies the adapter explicitly.
                if (result.data != null && result.data.size() >= 20) {
                    channelFragment.adapter.setHasError(true);
                    channelFragment.adapter.addItems(result.data);
                } else {
                    channelFragment.adapter.setHasError(false);
                    channelFragment.adapter.addItems(result.data);
                    channelFragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // On a non-success code, a refresh shows the empty state, while a load-more clears the
            // flag and redraws; page is left unchanged in both cases.
            if (refresh) {
                channelFragment.showEmpty();
            } else {
                channelFragment.adapter.setHasError(false);
                channelFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
