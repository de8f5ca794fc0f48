/*
 * Volley request that fetches notification settings for NoticeSettingActivity and signs the same
 * params into the headers that it sends as the body. A success with data passes the MsgSet to
 * showSettings, and a success without data shows the empty state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.message.MsgSet;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class NoticeSettingRequest extends HttpGsonRequest<MsgSet> {
    final NoticeSettingActivity activity;
    final Map params;
    NoticeSettingRequest(NoticeSettingActivity activity,int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity=activity;
        this.params=params;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = RequestSigner.getSignedParams(this.params);
        Logger.logError(map.toString());
        return map;
    }
    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
    @Override
    protected void onErrorResponse(Exception exception) {
        Logger.logError(exception.getMessage());
        activity.showErrorState();
    }
    @Override
    protected void onResponse(HttpResult<MsgSet> result) {
        // A non-success result code leaves the screen state unchanged. A transport error, by
        // contrast, logs the message and shows the error state.
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            if(result.data!=null){
                activity.showSettings(result.data);
            }else{
                activity.showEmptyState();
            }
        }
    }
}
