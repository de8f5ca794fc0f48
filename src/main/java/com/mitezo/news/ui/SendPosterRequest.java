/*
 * Submits a new post for SendPosterActivity and tidies the screen whatever the outcome. Every path
 * hides the loading indicator and the location view, and dismisses and clears submitDialog if one
 * is open. On a success code it also hides the keyboard, toasts the server message or a default
 * success text, posts SendPostSuccess on the event bus and finishes the activity. A failed code or
 * a transport error toasts the server message or the send-failed string and leaves the activity
 * open.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.SendPostSuccess;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * 发表帖子
 */
class SendPosterRequest extends SimpleHttpRequest {
    final SendPosterActivity activity;

    SendPosterRequest(SendPosterActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    final Map params;

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = RequestSigner.getSignedParams(params);
        Logger.logDebug(result.toString());
        return result;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        activity.hideLoading();
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            activity.locationView.setVisibility(View.GONE);
            if (activity.submitDialog != null){
                activity.submitDialog.dismiss();
                // Nulling the field after dismiss lets the later null checks tell that no dialog
                // is showing.
                activity.submitDialog = null;
            }
            DeviceUtil.hideKeyboard(activity);
            // An empty server message is replaced inside result itself, so the toast below always
            // has text.
            if(TextUtils.isEmpty(result.message))
                result.message = "发帖成功";
            activity.showToast(result.message);
            EventBusHelper.post(new SendPostSuccess());
            activity.finish();
        } else {
            activity.locationView.setVisibility(View.GONE);
            if (activity.submitDialog != null){
                activity.submitDialog.dismiss();
                activity.submitDialog = null;
            }
            if(!TextUtils.isEmpty(result.message)){
                activity.showToast(result.message);
            }else {
                activity.showToastRes(R.string.send_post_failed);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.hideLoading();
        activity.locationView.setVisibility(View.GONE);
        if (activity.submitDialog != null){
            activity.submitDialog.dismiss();
            activity.submitDialog = null;
        }
        activity.showToastRes(R.string.send_post_failed);
    }
}
