/*
 * Uploads a clipped avatar image for UpdataPhotoActivity as a multipart request, with headers
 * signed from uploadParams' plain parameters. On a success code it posts a UserModifyEvent whose
 * fourth field is Refresh, toasts success and finishes the activity. On a failed code it toasts
 * the server message, or a generic upload-failed text when that message is empty. A transport
 * error always toasts the generic text. The loading indicator is hidden in every outcome.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.UserModifyEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpMultiRequestUpdata;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.MultipartRequestParams;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * 上传头像
 */
class PhotoUploadRequest extends HttpMultiRequestUpdata {
    final UpdataPhotoActivity activity;
    final MultipartRequestParams uploadParams;

    /**
     * params goes to the superclass as the request body, while uploadParams is kept only to build
     * the signed headers.
     */
    PhotoUploadRequest(UpdataPhotoActivity activity, String url, MultipartRequestParams params, String nodeName, MultipartRequestParams uploadParams) {
        super(url, params, nodeName);
        this.activity = activity;
        this.uploadParams = uploadParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = RequestSigner.getSignedParams(uploadParams.getParams());
        Logger.logDebug(result.toString());
        return result;
    }

    @Override
    protected void onResponse(HttpResult result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if(code == ResultCode.SUCCESS) {
            EventBusHelper.post(new UserModifyEvent("","","","Refresh"));
            Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            if(!TextUtils.isEmpty(result.message))
                Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
        }
        activity.hideLoading();
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.hideLoading();
        Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
    }
}
