/*
 * Loads video details with signed params: a normal load starts playback and fills the page, while
 * a refresh marked by needRefresh only updates the bottom bar's comment count.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.VideosDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class VideoPageRequest extends HttpGsonRequest<VideosDetail> {
    final VideoPageActivity activity;
    final Map params;
    VideoPageRequest(VideoPageActivity videoPageActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity=videoPageActivity;
        this.params=params;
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
    protected void onResponse(HttpResult<VideosDetail> response) {
        // The loading state is shown for every server reply, before the code check.
        this.activity.showLoadingState();
        ResultCode resultCode = ResultCode.fromCode(this.activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            this.activity.detail = response.data;
            // needRefresh is reset here so only one reply takes the count-only path; playback and
            // binding are skipped for it.
            if (this.activity.needRefresh) {
                this.activity.bottomBar.setCommentCount(this.activity.detail.comments);
                this.activity.needRefresh = false;
                return;
            }
            // detail is assigned before playVideo and bindDetail run.
            this.activity.playVideo();
            activity.bindDetail();
            activity.adapter.setDetail(response.data);
            activity.adapter.setFooterState(2);
            // view_content, when non-empty, is shown as a toast after the page is bound.
            if (!TextUtils.isEmpty(this.activity.detail.view_content)) {
                this.activity.showToast(this.activity.detail.view_content);
            }
        }
    }
    @Override
    protected void onErrorResponse(Exception error) {
        // Network errors show a request-failed toast and the error state, and needRefresh stays as
        // it was.
        this.activity.showToastRes(R.string.request_failed);
        this.activity.showErrorState();
    }
}
