/*
 * Fetches recommended city topics for SendPosterActivity. On a success code with non-null data, it
 * replaces the activity's topics list with the result. It then installs a CityTopicTagAdapter on
 * the topic flow layout, passing itself so the adapter can reach the activity's inflater. Null
 * data leaves the old topics in place, a failed code shows nothing, and a transport error shows
 * the network error toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 获取话题列表
 */
class RecommendTopicRequest extends HttpGsonRequest<List<CityTopic>> {
    final SendPosterActivity activity;

    RecommendTopicRequest(SendPosterActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    final Map params;

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = RequestSigner.getSignedParams(params);
        Logger.logDebug(result.toString());
        return result;
    }

    @Override
    protected void onResponse(final HttpResult<List<CityTopic>> result) {
        final ResultCode code = ResultCode.fromCode(activity, result.code);
        if(code == ResultCode.SUCCESS){
            if (result.data == null)
                return;
            // Clearing before addAll keeps topics an exact copy of the latest response rather than
            // an accumulation.
            activity.topics.clear();
            activity.topics.addAll(result.data);
            activity.topicFlowLayout.setAdapter(new CityTopicTagAdapter(this, result.data, result));
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.showToastRes(R.string.net_error);
    }
}
