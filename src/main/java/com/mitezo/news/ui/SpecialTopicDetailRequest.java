/*
 * Loads a special-topic detail for SpecialActivity_new and binds it into the screen. On a success
 * code the parsed SpecialDetail is stored on the activity, the header, bottom bar and content are
 * bound in that order, and a non-empty view_content is shown as a toast. A failure code or a
 * transport error leaves the activity in its error state.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.manager.RequestSigner;

import java.util.Map;

class SpecialTopicDetailRequest extends HttpGsonRequest<SpecialDetail> {
    final SpecialActivity_new activity;
    final Map params;

    SpecialTopicDetailRequest(SpecialActivity_new specialActivity_new, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = specialActivity_new;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(this.params);
        Logger.logDebug(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception exc) {
        // The exception is logged under the "cx" tag before the toast and the error state are
        // shown.
        Logger.logError("cx", exc);
        this.activity.showToastRes(R.string.request_failed);
        this.activity.showErrorState();
    }

    @Override
    protected void onResponse(HttpResult httpResult) {
        // showLoadingState runs before the code is checked, so on a failure code it is followed
        // straight away by showErrorState.
        this.activity.showLoadingState();
        if (ResultCode.fromCode(this.activity, httpResult.code) == ResultCode.SUCCESS) {
            // The detail is stored on the activity before any of the bind calls run.
            this.activity.detail = (SpecialDetail) httpResult.data;
            Logger.logDebug(this.activity.detail.toString());
            this.activity.bindHeader();
            this.activity.bindBottomBar();
            this.activity.bindContent();
            if (!TextUtils.isEmpty(this.activity.detail.view_content)) {
                this.activity.showToast(this.activity.detail.view_content);
                return;
            }
            return;
        }
        this.activity.showErrorState();
    }
}
