package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

/**
 * 直播详情的网络请求；成功后显示详情并刷新底部栏
 */
class ZhiboRequest extends HttpGsonRequest<ZhiboDetail> {
    final ZhiboActivity activity;
    final Map params;

    ZhiboRequest(ZhiboActivity activity, int method, String url, String nodeName, Map params) {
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
    protected void onErrorResponse(Exception e) {
        activity.showToastRes(R.string.failed_request);
    }

    @Override
    protected void onResponse(HttpResult<ZhiboDetail> result) {
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS && result.data != null) {
            activity.zhiboDetail = result.data;
            activity.showDetail();
            activity.refreshBottomBar();
        } else {
            activity.showToastRes(R.string.failed_request);
        }
    }
}
