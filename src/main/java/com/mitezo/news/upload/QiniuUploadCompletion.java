/*
 * Receives the result of the Qiniu file upload and continues VideoUploader's chain. A successful
 * upload passes the service's JSON response to submitVideo. A failed one passes null, which
 * submitVideo turns into a video id 0 report. The key, response info and body are logged either
 * way.
 */
package com.mitezo.news.upload;

import com.mitezo.news.util.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class QiniuUploadCompletion implements UpCompletionHandler {
    final VideoUploader uploader;

    QiniuUploadCompletion(VideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            Logger.logError("qiniu", "Upload Success");
            uploader.submitVideo(response);

        } else {
            Logger.logError("qiniu", "Upload Fail");
            uploader.submitVideo(null);
        }
        Logger.logError("qiniu", key + ",\r\n " + info + ",\r\n " + response);
    }
}
