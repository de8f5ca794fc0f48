/*
 * Final step of a video upload: posts the uploaded file's key, title and video type, and reports
 * the server's video id through VideoUploader's callback. A success code with a non-zero video_id
 * yields that id. An error, another code or a zero id yields 0. Either way the id is paired with
 * the uploader's current video type.
 */
package com.mitezo.news.upload;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.share.ShareUploadResult;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class VideoUploadRequest extends HttpGsonRequest<ShareUploadResult> {
    final VideoUploader uploader;
    final Map params;

    VideoUploadRequest(VideoUploader uploader, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.uploader = uploader;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are a signature over the same map sent as the body.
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
    protected void onResponse(HttpResult<ShareUploadResult> result) {
        if (ResultCode.fromCode(uploader.context, result.code) == ResultCode.SUCCESS) {
            // video_id is read from the HTTP result itself, not from the parsed ShareUploadResult
            // data.
            if (result.video_id != 0) {
                if (uploader.callback != null) {
                    uploader.callback.onVideoUploaded(result.video_id, uploader.videoType);
                }
                return;
            }
        }

        if (uploader.callback != null) {
            uploader.callback.onVideoUploaded(0, uploader.videoType);
        }
    }
}
