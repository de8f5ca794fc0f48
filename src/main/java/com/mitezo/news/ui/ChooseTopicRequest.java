/*
 * Fetches the topic list for ChooseActivity and puts the reply into topicAdapter. It signs the
 * headers from the body params in the same way as the plate request.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.group.Topic;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class ChooseTopicRequest extends HttpGsonRequest<List<Topic>> {
    final ChooseActivity activity;
    final Map params;

    ChooseTopicRequest(ChooseActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected void onResponse(HttpResult<List<Topic>> response) {
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showContentState();
            // All three branches pass response.data to setItems as is, so on an empty success or a
            // failed code the adapter may receive null.
            if (response.data == null || response.data.size() <= 0) {
                activity.topicAdapter.setItems(response.data);
                return;
            }
            activity.topicAdapter.setItems(response.data);
        } else {
            // Unlike the plate request, a failed code does not show the error state. It only
            // replaces the topic items.
            activity.topicAdapter.setItems(response.data);
        }
    }

    /**
     * A network error leaves both the view state and the topic list unchanged.
     */
    @Override
    protected void onErrorResponse(Exception e) {
    }
}
