/*
 * Uploads a video in three asynchronous steps: it fetches an upload token, sends the file to Qiniu
 * storage, then posts the stored key to the submit endpoint. QiniuTokenRequest,
 * QiniuUploadCompletion and VideoUploadRequest each drive the next step, reading this object's
 * package-private fields. A failure at any step gives the callback video id 0, so set the callback
 * before calling upload.
 */
package com.mitezo.news.upload;

import android.content.Context;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoUploader {

    Context context;

    VideoUploadCallback callback;

    int videoType;

    public interface VideoUploadCallback {
        void onVideoUploaded(int videoId, int videoType);
    }

    public VideoUploader(Context context) {
        this.context = context;
    }

    public void setCallback(VideoUploadCallback callback) {
        this.callback = callback;
    }

    public void upload(String filePath, int angle) {
        if (filePath == null) {
            return;
        }

        // Angle 90 or 270 gives video type 2; any other angle, such as 0 or 180, gives type 1. The
        // type is kept for the submit request and every callback.
        if (angle == 90 || angle == 270) {
            this.videoType = 2;
        } else {
            this.videoType = 1;
        }

        requestQiniuToken(filePath);
    }

    private String getSubmitUrl() {
        return ApiEndpoints.circleUploadQiniuUrl;
    }

    private void requestQiniuToken(String filePath) {
        // The token request carries no fields, so its body and signed headers come from an empty
        // map.
        Map params = new HashMap();

        QiniuTokenRequest request =
                new QiniuTokenRequest(this, Request.Method.POST, ApiEndpoints.circleVideoTokenUrl, "", params, filePath);
        request.execute();
    }

    void putToQiniu(String filePath, String token) {
        // The Qiniu upload host is a setting: the system property qiniu.upload.host (such as
        // 127.0.0.1:PORT); unset, the SDK's default zone is used
        String host = System.getProperty("qiniu.upload.host", "");
        UploadManager uploadManager = host.isEmpty() ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build());
        // The key is passed as null; submitVideo then uses the key found in the upload's JSON
        // response.
        uploadManager.put(filePath, null, token,
                new QiniuUploadCompletion(this), null);
    }

    void submitVideo(JSONObject response) {
        if (response == null) {
            if (callback != null) {
                callback.onVideoUploaded(0, videoType);
            }
            return;
        }

        Map params = new HashMap();
        // Sent as text, for example "2"; optString below yields an empty string when the response
        // has no key.
        params.put("video_type", videoType + "");
        params.put("title", getTitleKey());
        params.put("key", response.optString("key"));

        VideoUploadRequest request = new VideoUploadRequest(this, Request.Method.POST, getSubmitUrl(), "data", params);
        request.execute();
    }

    private String getTitleKey() {
        return "Filedata";
    }
}
