/*
 * Fetches the news detail for NewsPageActivity and fills the page from it. On success the detail
 * is stored on the activity, the bottom bar and user info are refreshed, and view_content is
 * passed to loadPage when present. On a network failure a no-network toast and the error state are
 * shown instead.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.NewsDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class NewsDetailRequest extends HttpGsonRequest<NewsDetail> {
    final NewsPageActivity activity;
    final Map params;

    NewsDetailRequest(NewsPageActivity newsPageActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = newsPageActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signed params serve as the request headers and are also written to the log at error
        // level.
        Map<String, String> result = RequestSigner.getSignedParams(this.params);
        Logger.logError(result.toString());
        return result;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        // The loading flag is set to true on both the response and error paths, before any view
        // changes.
        this.activity.loading = true;
        this.activity.hideLoading2();
        this.activity.showLoadingState();
        // A non-success code leaves newsDetail unchanged and shows no message.
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            this.activity.newsDetail = (NewsDetail) response.data;
            this.activity.updateBottomBar();
            this.activity.updateUserInfo();
            // A null or empty view_content skips loadPage, so no page is loaded.
            if (!TextUtils.isEmpty(this.activity.newsDetail.view_content)) {
                this.activity.loadPage(this.activity.newsDetail.view_content);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        this.activity.hideLoading2();
        this.activity.loading = true;
        this.activity.showToastRes(R.string.tips_no_network);
        this.activity.showErrorState();
    }
}
