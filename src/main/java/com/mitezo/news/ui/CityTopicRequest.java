/*
 * Fetches one page of city topics for TopicChooseActivity and writes the outcome directly into
 * that activity's page counter, adapter and state views. The same params map is sent as the
 * request body and passed to RequestSigner to build the headers. A successful response with items
 * advances the page and sets the adapter's flag from whether a full page of 20 came back. On a
 * refresh, previously selected positions are marked chosen before the items replace the adapter's
 * list. Empty or failed responses show the empty state on a refresh, or only clear the flag when
 * paging.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 话题列表的网络请求
 */
class CityTopicRequest extends HttpGsonRequest<List<CityTopic>> {
    /**
     * Response callbacks change this activity's page, adapter and selectedPositions directly.
     */
    final TopicChooseActivity activity;
    final Map params;
    /**
     * True loads the first page and replaces the adapter's items; false appends to them.
     */
    final boolean refresh;

    CityTopicRequest(TopicChooseActivity activity, int method, String url, String nodeName,
                     Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers come from the same params map that getParams returns as the body.
        Map<String, String> app_params = RequestSigner.getSignedParams(params);
        Logger.logError(app_params.toString());
        return app_params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<CityTopic>> result) {
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.showLoadingState();
            if (result.data != null && !result.data.isEmpty()) {
                // The page advances only when items arrive, so an empty page is asked for again
                // with the same number next time.
                activity.page++;
                // 20 matches the pcount the activity sends. For example, 13 items set the flag
                // false, while exactly 20 set it true.
                if (result.data.size() < 20) {
                    // 列表没有更多了
                    activity.adapter.setHasError(false);
                } else {
                    activity.adapter.setHasError(true);
                }
                if (refresh) {
                    // Positions index the full list, so only those below this page's size are
                    // marked: position 25 is skipped when 20 items arrive.
                    if (activity.selectedPositions != null && !activity.selectedPositions.isEmpty()) {
                        for (Integer position : activity.selectedPositions) {
                            if (position < result.data.size()) {
                                result.data.get(position).isChoose = true;
                            }
                        }
                    }
                    activity.adapter.setItems(result.data);
                } else {
                    activity.adapter.addItems(result.data);
                }
            } else {
                if (refresh) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setHasError(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (refresh) {
                activity.showEmptyState();
            } else {
                // 失败了，也不构成错误状态
                activity.adapter.setHasError(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Transport errors only show a toast; the page, adapter and state views stay as they were.
     */
    @Override
    protected void onErrorResponse(Exception e) {
        activity.showToastRes(R.string.network_error_please_retry);
    }
}
