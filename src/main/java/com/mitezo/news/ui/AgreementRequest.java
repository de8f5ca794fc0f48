package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.UserAggrementData;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.PreferenceStore;

import java.util.Map;

/**
 * Fetches the user agreement on first launch and only caches it; MainActivity shows the privacy
 * dialog from the cached copy on a later launch.
 */
class AgreementRequest extends HttpGsonRequest<UserAggrementData> {

    final MainActivity activity;
    final Map params;

    AgreementRequest(MainActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<UserAggrementData> result) {
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            // Stored under the same key SettingAgreementRequest uses, as the JSON MainActivity reads.
            PreferenceStore.getInstance().putString("aggrement", GsonUtil.toJson(result.data));
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
    }
}
