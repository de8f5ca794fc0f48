/*
 * Fetches a NewsDetail for StrategyPageActivity, with RequestSigner-signed headers and the raw
 * parameters as the body. Any response or error sets dataLoaded and calls hideLoadingIfReady. A
 * success code stores the detail on the activity, then runs bindDetail and updateAuthor. A
 * transport error shows the load-failed toast and the error state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.NewsDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class StrategyDetailRequest extends HttpGsonRequest<NewsDetail> {

    final StrategyPageActivity activity;
    final Map params;

    StrategyDetailRequest(StrategyPageActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
    @Override
    protected void onResponse(HttpResult<NewsDetail> response) {
        this.activity.dataLoaded = true;
        this.activity.hideLoadingIfReady();
        // showLoadingState runs for every server response; a non-success code does nothing beyond
        // this.
        this.activity.showLoadingState();
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            this.activity.newsDetail = response.data;
            Logger.logError(this.activity.newsDetail.toString()+"");
            this.activity.bindDetail();
            this.activity.updateAuthor();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        this.activity.hideLoadingIfReady();
        this.activity.dataLoaded = true;
        this.activity.showToastRes(R.string.message_load_failed);
        this.activity.showErrorState();
    }
}
