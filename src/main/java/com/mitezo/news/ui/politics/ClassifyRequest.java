/*
 * Loads the category list for DepartListActivity and fills its two lists from the reply. The
 * request sends the same parameter map twice: as signed headers and as the form body. On a success
 * code, a non-empty list feeds the category adapter. Its first entry's departments feed the
 * department adapter.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.DepartResult;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 业务请求
 */
class ClassifyRequest extends HttpGsonRequest<List<DepartResult>> {

  final DepartListActivity activity;
  final Map params;

  ClassifyRequest(DepartListActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    // RequestSigner builds the header map from the body parameters. The result is logged through
    // Logger.logError before Volley sends it.
    Map result = RequestSigner.getSignedParams(params);
    Logger.logError(result.toString());
    return result;
  }

  @Override
  protected Map<String, String> getParams() {
    return this.params;
  }

  @Override
  protected void onErrorResponse(Exception e) {
  }

  @Override
  protected void onResponse(HttpResult<List<DepartResult>> response) {
    // The code is checked through ResultCode.fromCode. Any code other than SUCCESS goes to the
    // error state, even if data came back.
    if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
      activity.showLoadingState();
      if (response.data != null && response.data.size() > 0) {
        activity.classifyAdapter.setItems(response.data);
        // The department list starts with the first category's departments.
        // DepartListItemClickListener swaps them when another category is picked.
        activity.departAdapter.setItems(response.data.get(0).depart);
      } else {
        activity.showEmptyState();
      }
    } else {
      activity.showErrorState();
    }
  }
}
