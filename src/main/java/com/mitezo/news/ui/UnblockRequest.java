package com.mitezo.news.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Lifts the block on a user and, on success, marks that row as no longer filtered.
 */
class UnblockRequest extends SimpleHttpRequest {

    final FilterListActivity activity;
    final Map params;
    final int uid;

    UnblockRequest(FilterListActivity activity, int method, String url, String nodeName, Map params, int uid) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.uid = uid;
    }

    @Override
    public Map<String, String> getHeaders() {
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
            Toast.makeText(activity, "取消屏蔽成功", Toast.LENGTH_SHORT).show();
            activity.blockAdapter.clearFilter(uid);
        } else {
            if (!TextUtils.isEmpty(response.message)) {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "取消屏蔽失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Toast.makeText(activity, "取消屏蔽失败", Toast.LENGTH_SHORT).show();
    }
}
