/*
 * Loads pages of user messages for NoticeUserActivity. The raw parameters go in the body and a
 * signed copy from RequestSigner goes in the headers. The response updates the activity's refresh
 * spinner, page counter and adapter. A first-page request replaces the list and a loadMore request
 * appends to it. A page of 20 or more items is taken to mean another page may exist.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.UserMessage;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
class NoticeUserRequest extends HttpGsonRequest<List<UserMessage>> {

    final NoticeUserActivity activity;
    final Map params;
    final boolean loadMore;

    NoticeUserRequest(NoticeUserActivity activity, int method, String url, String nodeName, Map params, boolean loadMore) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.loadMore = loadMore;
    }

    /**
     * Signs the same map that getParams sends, so the headers and the body describe the same
     * parameters.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(params);
        Logger.logDebug(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        // The adapter's loading flag is cleared on every outcome, so a later load-more can fire
        // again.
        activity.adapter.setLoading(false);
        activity.showErrorState();
        activity.showToastRes(R.string.load_failed);
    }

    @Override
    protected void onResponse(HttpResult<List<UserMessage>> result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        activity.adapter.setLoading(false);
        if (resultCode == ResultCode.SUCCESS) {
            // The page counter advances on any successful response, even an empty one.
            activity.page++;

            activity.onPageLoaded();

            if (loadMore) {

                // An empty appended page shows the empty state and leaves hasMore as it was.
                if (result.data == null || result.data.isEmpty()) {
                    activity.showEmptyState();
                } else {
                    // 判断是不是有了下一页   这里以每页20条为准
                    // 如果传过来的数据的条数小于20  说明是最后一页
                    if (result.data.size() >= 20) {
                        activity.adapter.setHasMore(true);
                    } else {
                        activity.adapter.setHasMore(false);
                    }
                    activity.adapter.addItems(result.data);
                }

            } else {
                // For example, 20 items set hasMore to true, while 19 items or null data set it to
                // false.
                activity.adapter.setItems(result.data);

                //判断第一页的时候数据的条数情况
                if (result.data != null && result.data.size() >= 20) {
                    activity.adapter.setHasMore(true);
                } else {
                    activity.adapter.setHasMore(false);
                }
            }
        } else {
            // On a non-success code, a load-more shows the empty state, while a first-page load
            // only stops paging and redraws the items already shown.
            if (loadMore) {
                activity.showEmptyState();
            } else {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
            }

        }
    }
}
