/*
 * Requests a special topic's detail for SpecialActivity and writes the parsed result back into
 * that activity. The same parameter map is sent as the request parameters and, after signing, as
 * the headers. On a success code the detail is stored, the collect icon is refreshed and the
 * adapter footer is updated. A failure code or a transport error puts the activity into its error
 * state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class SpecialDetailRequest extends HttpGsonRequest<SpecialDetail> {
    final SpecialActivity activity;
    final Map params;

    SpecialDetailRequest(SpecialActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are the signed form of the same map that getParams returns.
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logDebug(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Logger.logError("cx", error);
        activity.showToastRes(R.string.exception_msg);
        activity.showErrorState();
    }

    @Override
    protected void onResponse(HttpResult<SpecialDetail> status) {
        // Runs on every response before the code is checked; on a non-success code showErrorState
        // then follows it.
        activity.showLoadingState();
        // Only a code that maps to SUCCESS stores status.data; any other code leaves the previous
        // detail in place.
        ResultCode fromCode = ResultCode.fromCode(activity, status.code);
        if (fromCode == ResultCode.SUCCESS) {
            activity.detail = status.data;
            Logger.logDebug(activity.detail.toString());
            activity.updateCollectIcon();
            activity.adapter.setFooterState(2);
        } else {
            activity.showErrorState();
        }
    }
}
