/*
 * Sends a signed delete request for a poster and reacts on the poster detail screen: on success it
 * announces the deletion on the event bus and closes the screen, otherwise it shows a toast.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.DeletePosterEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

class DeletePosterRequest extends SimpleHttpRequest {
    final PosterDetailActivity activity;
    final Map params;
    DeletePosterRequest(PosterDetailActivity activity,int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity=activity;
        this.params=params;
    }
    @Override
    public Map<String, String> getHeaders() {
        // Headers are signed over the same params map that getParams sends as the body, so both
        // must come from this one map.
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        // The server code is mapped through ResultCode; any value other than SUCCESS takes the
        // failure branch.
        ResultCode resultCode = ResultCode.fromCode(activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            DeletePosterEvent event = new DeletePosterEvent();
            // The event carries the id of the poster the adapter currently shows; it is posted
            // before finish closes the screen.
            event.id = activity.adapter.getContent().id;
            EventBusHelper.post(event);
            activity.finish();
        } else {
            // Prefer the server's message, and fall back to a fixed failure text when it is null
            // or empty.
            if (!TextUtils.isEmpty(response.message)) {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Toast.makeText(activity, R.string.tips_network_error, Toast.LENGTH_SHORT).show();
    }
}
