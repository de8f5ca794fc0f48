/*
 * Fetches topics for UtilChooseActivity and loads them into its adapter, with headers signed from
 * the same params used as the body. On a refresh, the activity's selectedPositions are written
 * back onto the new list as isChoose flags, so choices made through UtilChooseClickListener stay
 * visible after reloading. page advances only for a non-empty page. An empty or non-success
 * response shows the empty state on refresh, or turns off load-more otherwise.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of topics; refresh true replaces the list, false appends to it.
 */
class UtilChooseTopicRequest extends HttpGsonRequest<List<CityTopic>> {
    final UtilChooseActivity activity;
    final Map params;
    final boolean refresh;

    UtilChooseTopicRequest(UtilChooseActivity utilChooseActivity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        activity = utilChooseActivity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // A network error only toasts; it changes neither hasMore nor the empty state.
        activity.showToastRes(R.string.common_error_msg);
    }

    @Override
    protected void onResponse(HttpResult<List<CityTopic>> httpResult) {
        if (ResultCode.fromCode(activity, httpResult.code) == ResultCode.SUCCESS) {
            activity.showLoadingState();

            // A null or empty list counts as no data.
            if (httpResult.data != null && !httpResult.data.isEmpty()) {
                activity.page++;

                //列表控制
                if (httpResult.data.size() < 20) {
                    activity.adapter.setHasMore(false);
                } else {
                    activity.adapter.setHasMore(true);
                }

                if (refresh) {
                    // 选择状态
                    if (activity.selectedPositions != null && !activity.selectedPositions.isEmpty()) {
                        for (Integer pos : activity.selectedPositions) {
                            httpResult.data.get(pos).isChoose = true;
                        }
                    }

                    activity.adapter.setItems(httpResult.data);
                } else {
                    activity.adapter.addItems(httpResult.data);
                }
            } else {
                if (refresh) {
                    activity.showEmptyState();
                } else {

                    activity.adapter.setHasMore(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is treated like an empty page, and the server message is not
            // shown.
            if (refresh) {
                activity.showEmptyState();
            } else {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
