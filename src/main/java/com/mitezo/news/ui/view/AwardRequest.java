/*
 * Sends an award of points as a signed request. The header signature is computed from the same
 * parameter map that getParams sends as the body. On success it posts an AwardEvent carrying the
 * result, toasts the awarded points and calls the dialog's award listener if one is set. Any other
 * result shows the server message, or a generic failure toast when there is none.
 */
package com.mitezo.news.ui.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.AwardEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

class AwardRequest extends SimpleHttpRequest {

    final AwardDialog dialog;

    final Map params;

    /**
     * Amount text used only in the success toast.
     */
    final String points;

    AwardRequest(AwardDialog dialog, int method, String url, String nodeName, Map params, String points) {
        super(method, url, nodeName);
        this.dialog = dialog;
        this.params = params;
        this.points = points;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signature comes from the exact map returned by getParams, so both must use this one
        // field.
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
        // Any code other than SUCCESS falls through to the message branches below.
        if (ResultCode.fromCode(dialog.activity, result.code) == ResultCode.SUCCESS) {
            AwardEvent event = new AwardEvent(AwardEvent.ADD_SUCCESS);
            event.result = result;
            EventBusHelper.post(event);

            //提示打赏成功
            Toast.makeText(dialog.activity, "打赏了"+points+"积分", Toast.LENGTH_SHORT).show();
            if (dialog.awardListener != null) {
                dialog.awardListener.onAwarded();
            }
        } else if (!TextUtils.isEmpty(result.message)) {
            // A nonempty server message is shown in place of the generic failure text.
            Toast.makeText(dialog.activity, result.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.activity, "打赏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Transport errors show the same generic failure toast as a server failure without a
        // message.
        Toast.makeText(dialog.activity, "打赏失败", Toast.LENGTH_SHORT).show();
    }
}
