/*
 * Fetches the cancellation notice for the activity, then loads its URL into the activity's web
 * view and shows its title in the hint text. The same parameter map is sent as the request params
 * and, after signing, as the headers. Both success and error hide the loading indicator, and a
 * non-success result code leaves the views unchanged.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.UserAggrementData;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class CancellationNoticeRequest extends HttpGsonRequest<UserAggrementData>
{
    final FirstCancleActivity activity;
    final Map params;

    CancellationNoticeRequest(FirstCancleActivity activity, int method, String url, String nodeName, Map params)
    {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return RequestSigner.getSignedParams(params);
    }

    @Override
    protected Map<String, String> getParams()
    {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception exception)
    {
        activity.hideLoading();
    }

    @Override
    protected void onResponse(HttpResult<UserAggrementData> httpresult)
    {
        activity.hideLoading();
        if (ResultCode.fromCode(activity, httpresult.code) == ResultCode.SUCCESS)
        {
            // The data is stored on the activity before its fields are read, so other activity
            // code that reads agreementData sees this response.
            activity.agreementData = httpresult.data;
            activity.agreementView.loadUrl(activity.agreementData.cancellation_notice_url);
            activity.hintText.setText(activity.agreementData.cancellation_notice_title);
        }
    }
}
