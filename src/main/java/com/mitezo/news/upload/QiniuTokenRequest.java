/*
 * Requests an upload token for one video file. When the server reports success with a non-empty
 * token, it hands the file path and token to VideoUploader.putToQiniu to continue the upload. Any
 * other outcome ends the chain by reporting video id 0 with the uploader's current video type: a
 * network error, a non-success code, an unparsable body or a missing token.
 */
package com.mitezo.news.upload;

import android.text.TextUtils;

import com.mitezo.news.data.model.QiniuToken;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;

import java.util.Map;

class QiniuTokenRequest extends HttpStringRequest {
    final VideoUploader uploader;
    final Map params;
    final String filePath;

    QiniuTokenRequest(VideoUploader uploader, int method, String url, String nodeName, Map params, String filePath) {
        super(method, url, nodeName);
        this.uploader = uploader;
        this.params = params;
        this.filePath = filePath;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are derived from the same params map that getParams sends as the body.
        Map<String, String> headerMap = RequestSigner.getSignedParams(params);
        Logger.logError(headerMap.toString());
        return headerMap;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (uploader.callback != null) {
            uploader.callback.onVideoUploaded(0, uploader.videoType);
        }
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (ResultCode.fromCode(uploader.context, result.code) == ResultCode.SUCCESS) {
            QiniuToken data = GsonUtil.fromJson(result.data, QiniuToken.class);
            // Returning here skips the failure report below; every other path falls through to it.
            if (data != null && data.token != null && !TextUtils.isEmpty(data.token)) {
                uploader.putToQiniu(filePath, data.token);
                return;
            }
        }

        if (uploader.callback != null) {
            uploader.callback.onVideoUploaded(0, uploader.videoType);
        }
    }
}
