/*
 * Loads one plate's info for SendPosterActivity. On a success code with data, it shows the plate
 * title, puts the activity's stored plateName into the first topic text, and records the plate id
 * as selected. A network error only toasts a generic message. A non-success code or null data
 * changes nothing.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.group.PlateInfo;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class PlateInfoRequest extends HttpGsonRequest<PlateInfo> {


    final SendPosterActivity activity;
    final Map params;

    PlateInfoRequest(SendPosterActivity sendPosterActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        activity = sendPosterActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.showToastRes(R.string.common_error_msg);
    }

    @Override
    protected void onResponse(HttpResult<PlateInfo> result) {
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            if (result.data != null) {
                activity.plateNameText.setText(result.data.title);
                // The topic text comes from the activity's own plateName field, not from the
                // response.
                activity.topicText1.setText(activity.plateName);
                // selectedPlateId takes the id from the response, so it keeps its earlier value
                // when this call fails or returns no data.
                activity.selectedPlateId = result.data.id;
            }

        }
    }
}
