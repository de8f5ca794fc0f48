/*
 * Loads on-demand video detail for DemandDetailActivity and writes the outcome back into that
 * activity's fields and views. One request class serves two cases, chosen by refreshComments. The
 * full load binds the video list and the detail bar. The lighter reload only updates the bottom
 * bar's comment count. The params map is both the form body and the input to the signed headers.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.live.DemandDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * 点播详情
 */
class DemandDetailRequest extends HttpGsonRequest<DemandDetail> {
    final DemandDetailActivity activity;
    final Map params;
    /**
     * True for the full load; it decides what is rebound on success and whether a failed code
     * shows the error state.
     */
    final boolean refreshComments;

    DemandDetailRequest(DemandDetailActivity activity, int method, String url, String nodeName, Map params, boolean refreshComments) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refreshComments = refreshComments;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = RequestSigner.getSignedParams(params);
        Logger.logDebug(result.toString());
        return result;
    }

    @Override
    protected void onResponse(HttpResult<DemandDetail> result) {
        // Called whether or not the code is success; a failed code on the full load switches to
        // the error state below.
        activity.showLoadingState();
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            activity.videoFragment.hideLoading();
            // Stored first because the comment count below reads activity.detail.
            activity.detail = result.data;
            if(refreshComments)
                activity.bindVideoList();
            else if (!refreshComments)
                activity.bottomBar.setCommentCount(activity.detail.comments);
            if (refreshComments)
                activity.bindDetailBar();
        } else if (refreshComments) {
            activity.showErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Logger.logError("cx", error);
        activity.showToastRes(R.string.net_error);
        // Transport failures show the error state whatever refreshComments is, unlike failed
        // result codes.
        activity.showErrorState();
    }
}
