/*
 * Fetches an image code for the comment screen, with headers signed by
 * RequestSigner.buildSignedParams. On success it stores the response cookie on the activity,
 * re-enables the code image, parses the data JSON into an ImageCode and shows its code. A
 * transport error only re-enables the image.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.ImageCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;

import java.util.Map;

class ImageCodeRequest extends HttpStringRequest {
    final PoliticsCommentActivity activity;
    final Map params;

    ImageCodeRequest(PoliticsCommentActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestSigner.buildSignedParams(this.params, false);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        this.activity.ivCode.setEnabled(true);
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (ResultCode.fromCode(this.activity, result.code) == ResultCode.SUCCESS) {
            // This cookie has to be stored before a comment is submitted, because
            // CommentSubmitRequest sends it in its Cookie header.
            this.activity.cookie = result.cookie;
            this.activity.ivCode.setEnabled(true);
            ImageCode imageCode = GsonUtil.fromJson(result.data, ImageCode.class);
            this.activity.showImageCode(imageCode.code);
        }
    }
}
