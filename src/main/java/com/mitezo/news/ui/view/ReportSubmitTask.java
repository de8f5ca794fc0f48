package com.mitezo.news.ui.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * 屏蔽帖子作者，结果用toast提示
 */
class ReportSubmitTask extends SimpleHttpRequest {

    final ReportSettingDialog dialog;

    final Map params;

    ReportSubmitTask(ReportSettingDialog dialog, int method, String url, String nodeName, Map params) {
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
        if (ResultCode.fromCode(dialog.context, result.code) == ResultCode.SUCCESS) {
            Toast.makeText(dialog.context, "屏蔽成功", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(result.message)) {
            Toast.makeText(dialog.context, result.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.context, "屏蔽失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Toast.makeText(dialog.context, "屏蔽失败", Toast.LENGTH_SHORT).show();
    }
}
