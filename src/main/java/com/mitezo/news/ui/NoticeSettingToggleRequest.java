/*
 * Sends a signed request that switches one notice setting for NoticeSettingDetailActivity, then
 * mirrors the result in the activity. A success flips the activity's isOpen flag and redraws its
 * toggle; a failure shows the server's message, or a fixed failure text when that message is
 * empty.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.manager.RequestSigner;

import java.util.Map;

class NoticeSettingToggleRequest extends SimpleHttpRequest {
    final NoticeSettingDetailActivity activity;
    final Map params;

    NoticeSettingToggleRequest(NoticeSettingDetailActivity noticeSettingDetailActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = noticeSettingDetailActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(this.params);
        Logger.logDebug(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception exc) {
        // The toggle button is made clickable again so the user can retry after a transport error.
        this.activity.toggleButton.setClickable(true);
        this.activity.showToast("访问失败");
    }

    @Override
    protected void onResponse(HttpResult<String> httpResult) {
        // The code is compared directly with the success code here, without going through
        // ResultCode.fromCode.
        if (httpResult.code == ResultCode.SUCCESS.getCode()) {
            // Only 1 counts as set: 1 becomes 0, while 0 or any other value becomes 1, and the
            // toggle view is then redrawn from the new value.
            if (this.activity.isOpen == 1) {
                this.activity.isOpen = 0;
            } else {
                this.activity.isOpen = 1;
            }
            this.activity.updateToggleView();
        } else if (!TextUtils.isEmpty(httpResult.message)) {
            this.activity.showToast(httpResult.message);
        } else {
            this.activity.showToast("访问失败");
        }
    }
}
