/*
 * Fetches message status for MainActivity's unread badges, sending the parameter map as the form
 * body and, signed through RequestSigner and logged, as headers. On SUCCESS with data the activity
 * updates its badges; null data or a network error hides the red dot on the tab at index 4.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MessageContent;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class MessageStatusTask extends HttpGsonRequest<MessageContent> {

    final MainActivity activity;
    final Map params;

    MessageStatusTask(MainActivity activity, int method, String url,
                      String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<MessageContent> result) {

        // Codes other than SUCCESS change nothing here, so the dot keeps its previous state.
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        switch (resultCode) {
            case SUCCESS:
                MessageContent data=result.data;
                if(data!=null){
                    activity.updateMessageBadges(data);
                }else {
                    // Assumes that tab 4 exists and has a custom view containing iv_red_dot, since
                    // the chained calls dereference each step.
                    activity.tabLayout.getTabAt(4).getCustomView().findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.tabLayout.getTabAt(4).getCustomView().findViewById(R.id.iv_red_dot).setVisibility(View.GONE);

    }
}
