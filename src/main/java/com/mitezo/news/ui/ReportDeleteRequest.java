package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * 删除浏览记录
 */
class ReportDeleteRequest extends HttpGsonRequest<Object> {
    final BrowseRecordActivity activity;
    /**
     * The same map is sent as form parameters and is also the input to the signed headers.
     */
    final Map params;

    ReportDeleteRequest(BrowseRecordActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are signed from the request parameters, so both must come from the same map.
        return RequestSigner.getSignedParams(params);
    }

    /**
     * Network errors are ignored: no toast, and the list is left as it is.
     */
    @Override
    protected void onErrorResponse(Exception error) {

    }

    @Override
    protected void onResponse(HttpResult<Object> result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if(code == ResultCode.SUCCESS) {
            activity.showToast("删除成功");
            // Reload only after a confirmed delete, so the list matches the server.
            activity.loadRecords(true);
        } else {
            activity.showToast("删除失败");
        }
    }
}
