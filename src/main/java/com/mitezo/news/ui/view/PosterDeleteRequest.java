/*
 * Sends a signed delete request from a poster reject dialog, using the parameter map both for the
 * signature and as the body. On success it toasts and finishes the dialog's activity. On failure
 * it shows the server message if there is one, otherwise a generic failure toast.
 */
package com.mitezo.news.ui.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

class PosterDeleteRequest extends SimpleHttpRequest {

    final PosterRejectDialog dialog;

    final Map params;

    PosterDeleteRequest(PosterRejectDialog dialog, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (ResultCode.fromCode(dialog.activity, result.code) == ResultCode.SUCCESS) {
            Toast.makeText(dialog.activity, "删除成功", Toast.LENGTH_SHORT).show();
            // The hosting activity is closed only after a successful delete; failures leave it
            // open.
            dialog.activity.finish();
        } else if (!TextUtils.isEmpty(result.message)) {
            Toast.makeText(dialog.activity, result.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.activity, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Transport errors show the net_error string resource rather than the delete failure text.
        Toast.makeText(dialog.activity, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
