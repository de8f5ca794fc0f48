/*
 * Volley request that loads award data for MyAwardActivity and reports the outcome back into that
 * activity. The same params map is used both as the form body and as input for the signed headers.
 * A failure shows the error state with a load-fail toast, and a SUCCESS result code binds the
 * parsed MyAward to the screen.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.MyAward;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class MyAwardRequest extends HttpGsonRequest<MyAward> {
    final MyAwardActivity activity;
    final Map params;

    MyAwardRequest(MyAwardActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built by RequestSigner from the same params map that getParams returns, so
        // any change to params changes both the body and the headers.
        Map<String, String> signParams = RequestSigner.getSignedParams(params);
        Logger.logError(signParams.toString());
        return signParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.showErrorState();
        activity.showToastRes(R.string.my_award_load_fail);
    }

    @Override
    protected void onResponse(HttpResult<MyAward> response) {
        ResultCode resultCode = ResultCode.fromCode(activity, response.code);
        // No branch handles other result codes here, so the view is left as it was.
        if (resultCode == ResultCode.SUCCESS) {
            MyAward item = response.data;
            activity.showLoadingState();
            activity.bindAward(item);
        }
    }
}
