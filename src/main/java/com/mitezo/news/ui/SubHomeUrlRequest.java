/*
 * Fetches a share URL for SubHomeActivity with headers signed from the body params. On a success
 * code, the response text is parsed as JSON and its url field is stored in activity.shareUrl. When
 * action is 1, the share is then shown.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SubHomeUrlRequest extends HttpStringRequest {
    final SubHomeActivity activity;
    final Map params;
    final int action;

    SubHomeUrlRequest(SubHomeActivity activity, int method, String url, String nodeName, Map params, int action) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.action = action;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> _headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(_headers.toString());
        return _headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            try {
                // result.data must hold a JSON object text; the url field is read with optString,
                // so a missing field does not throw.
                JSONObject jsonObject = new JSONObject(result.data);
                activity.shareUrl = jsonObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only action 1 opens the share UI; any other value just stores the URL for later use.
            if (action == 1) {
                activity.showShare();
            }
        }
    }

    /**
     * Network errors are ignored: no message is shown, and shareUrl is left unchanged.
     */
    @Override
    protected void onErrorResponse(Exception e) {
    }
}
