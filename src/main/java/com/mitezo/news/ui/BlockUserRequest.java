/*
 * Sends a block request and reports the result to FilterListActivity with a toast. Its headers are
 * the parameters signed by RequestSigner, and its form body is the unsigned parameters. On success
 * it tells the activity's blockAdapter to apply its filter to the stored position. On a
 * non-success code it shows the server message when there is one, otherwise the fixed failure
 * text. A transport error always shows that fixed text.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

class BlockUserRequest extends SimpleHttpRequest {


    final FilterListActivity activity;
    final Map params;
    final int position;

    BlockUserRequest(FilterListActivity activity, int method, String url, String nodeName, Map params, int position) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.position = position;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signed map is the whole header set this request returns, so every header the server
        // needs must come from getSignedParams.
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
    @Override
    protected void onResponse(HttpResult<String> response) {
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            //成功
            Toast.makeText(activity,"屏蔽成功",Toast.LENGTH_SHORT).show();
            // position holds the uid passed in by blockUser; that user's row is marked blocked.
            activity.blockAdapter.applyFilter(position);
        } else {
            if (!TextUtils.isEmpty(response.message)) {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, "屏蔽失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onErrorResponse(Exception error) {
        Toast.makeText(activity,"屏蔽失败",Toast.LENGTH_SHORT).show();
    }
}
