/*
 * Loads a live item's details with signed params; on a success code it stores the result on the
 * activity and starts playback, and on a network error it logs, toasts and shows the error state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.live.LiveDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class LiveDetailRequest extends HttpGsonRequest<LiveDetail> {
    final LiveDetailActivity activity;
    final Map params;

    LiveDetailRequest(LiveDetailActivity liveDetailActivity,int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = liveDetailActivity;
        this.params = params;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
    @Override
    protected void onResponse(HttpResult response) {
        // This runs before the code check, so the loading state is shown for every server reply,
        // including non-success codes that change nothing else.
        activity.showLoadingState();
        ResultCode resultCode = ResultCode.fromCode(activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            // liveDetail must be assigned before playVideo, which runs next;
            // LiveDetailTitleRunnable also reads this field.
            activity.liveDetail = (LiveDetail) response.data;
            activity.playVideo();
        }
    }
    @Override
    protected void onErrorResponse(Exception error) {
        Logger.logError("cx", error);
        activity.showToastRes(R.string.tips_network_error);
        activity.showErrorState();
    }
}
