/*
 * Sends a signed HTTP request for NearbyActivity and reports the outcome with a toast. The same
 * params map supplies the request body and, after signing, the headers. On a success code a
 * success toast is shown and the activity closes; otherwise the server's message is shown, or a
 * fixed failure text when that message is empty.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.manager.RequestSigner;

import java.util.Map;

class NearbyClearRequest extends SimpleHttpRequest {
    final NearbyActivity activity;
    final Map params;

    NearbyClearRequest(NearbyActivity nearbyActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = nearbyActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are rebuilt from the signed params each time the request asks for them, and
        // are logged at debug level.
        Map<String, String> signedParams = RequestSigner.getSignedParams(this.params);
        Logger.logDebug(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<String> httpResult) {
        if (ResultCode.fromCode(this.activity, httpResult.code) == ResultCode.SUCCESS) {
            Toast.makeText(this.activity, "清除成功", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        } else if (!TextUtils.isEmpty(httpResult.message)) {
            Toast.makeText(this.activity, httpResult.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "清除失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Transport errors are swallowed: no toast is shown and the activity stays open.
     */
    @Override
    protected void onErrorResponse(Exception exc) {
    }
}
