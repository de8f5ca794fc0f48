/*
 * Fetches the plate list for ChooseActivity and turns the reply into the activity's view state.
 * The same params map is used as the request body through getParams and as the input for the
 * signed headers. On a successful reply that has plates, it fills plateAdapter and then starts
 * loading topics for the first plate. Topic loading therefore starts only on that path.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class ChoosePlateRequest extends HttpGsonRequest<List<Plate>> {
    final ChooseActivity activity;
    final Map params;

    ChoosePlateRequest(ChooseActivity activity, int method, String url, String nodeName, Map params) {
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
        // The headers are the signed form of the body params, and they are logged through
        // Logger.logError before being returned.
        Map map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected void onResponse(HttpResult<List<Plate>> response) {
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showContentState();
            // showContentState has already run, so an empty or null list switches the view from
            // content to empty; size() <= 0 only matches zero.
            if (response.data == null || response.data.size() <= 0) {
                activity.showEmptyState();
                return;
            }
            // The check above guarantees index 0 exists when the first plate's id is read for
            // loadTopics.
            activity.plateAdapter.setItems(response.data);
            // load the topics of the first plate
            activity.loadTopics(response.data.get(0).getId());
        } else {
            // A code that ResultCode.fromCode does not map to SUCCESS shows the error state and
            // leaves plateAdapter's old items in place.
            activity.showErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // A network failure gives the same error state as a failed result code.
        activity.showErrorState();
    }
}
