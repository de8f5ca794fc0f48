/*
 * Sends one image of a ShareImageUploader batch and records its outcome in the uploader's shared
 * fields. A success with a non-empty URL fills this request's slot and advances the finished
 * count; when that count reaches the total, the callback gets true. Any error, non-success code or
 * empty URL calls the callback with false, once per failing request.
 */
package com.mitezo.news.upload;

import android.text.TextUtils;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.share.ShareUploadResult;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpMultiRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.MultipartRequestParams;
import com.mitezo.news.util.Logger;

import java.util.ArrayList;
import java.util.Map;

class ShareUploadRequest extends HttpMultiRequest<ShareUploadResult> {

    final ShareImageUploader uploader;
    final MultipartRequestParams params;
    final int index;

    ShareUploadRequest(ShareImageUploader uploader, String url, MultipartRequestParams params, String nodeName,
                       MultipartRequestParams requestParams, int index) {
        super(url, params, nodeName);
        this.uploader = uploader;
        this.params = requestParams;
        this.index = index;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = RequestSigner.getSignedParams(params.getParams());
        Logger.logError(headerMap.toString());
        return headerMap;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (uploader.callback != null) {
            uploader.callback.onFinished(false);
        }
    }

    @Override
    protected void onResponse(HttpResult<ShareUploadResult> result) {
        if (ResultCode.fromCode(uploader.context, result.code) == ResultCode.SUCCESS) {
            if (result.data != null && !TextUtils.isEmpty(result.data.url)) {
                // The list is created by whichever response succeeds first and is pre-filled with
                // empty strings, so set(index) works in any arrival order. With three files and
                // index 2 answering first, the list becomes ["", "", url].
                if (uploader.uploadedUrls == null) {
                    uploader.uploadedUrls = new ArrayList<>();
                    for (int i = 0; i < uploader.totalCount; i++) {
                        uploader.uploadedUrls.add("");
                    }
                }
                uploader.uploadedUrls.set(index, result.data.url);
                uploader.finishedCount++;
                // Only the response that brings the count to the total reports success; with 3
                // files, the third success does it.
                if (uploader.finishedCount == uploader.totalCount) {
                    if (uploader.callback != null) {
                        uploader.callback.onFinished(true);
                    }
                }
                return;
            }
        }

        if (uploader.callback != null) {
            uploader.callback.onFinished(false);
        }
    }
}
