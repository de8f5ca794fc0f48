/*
 * Loads the program list for the live detail screen with signed params and hands a non-empty
 * result to the activity's adapter; network errors only show a toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.live.ProgramData;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class LiveProgramRequest extends HttpGsonRequest<List<ProgramData>> {
    final LiveDetailActivity activity;
    final Map params;
    LiveProgramRequest(LiveDetailActivity liveDetailActivity,int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = liveDetailActivity;
        this.params = params;
    }
    @Override
    protected void onErrorResponse(Exception error) {
        activity.showToastRes(R.string.tips_network_error);
        return;
    }
    @Override
    protected void onResponse(HttpResult response) {
        // Non-success codes are ignored without a message, leaving the adapter as it was.
        ResultCode resultCode = ResultCode.fromCode(activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            List<ProgramData> programDatas = (List<ProgramData>) response.data;

            // An empty list keeps the previous programs on screen instead of clearing them.
            if (!programDatas.isEmpty()) {
                activity.adapter.setData(programDatas);
            }
        }
    }
    @Override
    public Map<String, String> getHeaders() {
        // Headers are signed from the same map that getParams sends.
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
