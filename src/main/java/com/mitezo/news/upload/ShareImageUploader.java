/*
 * Uploads a list of local image files, one multipart request per file, all started in one pass
 * without waiting on each other. setFilePaths, together with setCallback, should come before
 * upload. Each ShareUploadRequest updates this object's package-private fields: it stores its URL
 * at its own index in uploadedUrls and counts finished uploads.
 */
package com.mitezo.news.upload;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.network.volley.HttpMultiRequest;
import com.mitezo.news.network.volley.MultipartRequestParams;
import com.mitezo.news.util.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class ShareImageUploader {

    public interface UploadCallback {
        void onFinished(boolean success);
    }

    Context context;
    private List<String> filePaths;
    UploadCallback callback;
    int totalCount;
    int finishedCount;
    List<String> uploadedUrls;

    public ShareImageUploader(Context context) {
        this.context = context;
    }

    private String getUploadUrl() {
        return ApiEndpoints.commonUploadUrl;
    }

    public void upload() {
        try {
            if (filePaths == null) {
                return;
            }

            for (int i = 0; i < filePaths.size(); i++) {
                MultipartRequestParams params =
                        buildParams(new File(filePaths.get(i)));
                HttpMultiRequest request = createRequest(params, i);
                // 60 second timeout, no retries, backoff multiplier 1.
                request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1));
                request.execute();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFinished(false);
            }
        }
    }

    public void setFilePaths(List<String> filePaths) {

        // A null list is ignored, keeping any earlier list and count.
        if (filePaths == null) {
            return;
        }
        this.filePaths = filePaths;
        totalCount = filePaths.size();
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public List<String> getUploadedUrls() {
        return uploadedUrls;
    }

    private MultipartRequestParams buildParams(File file) throws FileNotFoundException {
        MultipartRequestParams params = new MultipartRequestParams();

        // pic_name names the form field that carries the file, the same literal used for the file
        // part below.
        params.put("pic_name", getFileFieldName());
        params.put("thumb_w", "150");
        params.put("thumb_h", "150");
        params.put("devID", DeviceUtil.getDeviceId());
        params.put("uid", LoginManager.getInstance(context).getUser().id);
        params.put("sessionid", LoginManager.getInstance(context).getUser().sessionid);

        params.put(getFileFieldName(), new FileInputStream(file), file.getName());

        return params;
    }

    private HttpMultiRequest createRequest(MultipartRequestParams params, int index) {
        // The params are passed twice, as the multipart body and as the map the request signs for
        // its headers; the index picks the response's slot.
        return new ShareUploadRequest(this, getUploadUrl(), params, "data", params, index);
    }

    private String getFileFieldName() {
        return "Filedata";
    }
}
