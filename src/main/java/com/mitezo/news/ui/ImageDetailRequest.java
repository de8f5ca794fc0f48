package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.ImagesDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Loads the picture set for the image page and binds it once it arrives.
 */
class ImageDetailRequest extends HttpGsonRequest<ImagesDetail> {
    final ImagePageActivity activity;
    final Map params;

    ImageDetailRequest(ImagePageActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<ImagesDetail> response) {
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            // detail must be assigned before the bind calls below, because they read it.
            this.activity.detail = response.data;
            this.activity.bindDetail();
            this.activity.bindBottomBar();
            return;
        }
        this.activity.showErrorState();
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Logger.logError("ImageDetailRequest", error);
        this.activity.showToastRes(R.string.request_failed);
        this.activity.showErrorState();
    }
}
